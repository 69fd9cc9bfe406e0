/*
 * Gson exclusion strategy that skips the one class type given at construction and any field
 * annotated @Deprecated, keeping everything else.
 */
package com.symevik.allhindishayari2016.networkhandler;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class ExclusionStrategyImpl implements ExclusionStrategy {
	private final Class<?> classTypeToSkip;

	public ExclusionStrategyImpl(Class<?> classTypeOnSkip) {

		classTypeToSkip = classTypeOnSkip;
	}

	public boolean shouldSkipClass(Class<?> claz) {

		// Compares by reference, so subclasses of the skipped type are still serialized.
		return (classTypeToSkip == claz);
	}

	public boolean shouldSkipField(FieldAttributes field) {

		if (field.getAnnotation(Deprecated.class) != null)
			return true;
		return false;
	}
}
