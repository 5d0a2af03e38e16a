/*
 * Empty Serializable base; a fixed serialVersionUID is declared so that none is derived from the
 * class shape.
 */
package com.dratatix.yhmedia.model;

import java.io.Serializable;

/**
 * Base of what travels between screens in an intent.
 */
public class BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
