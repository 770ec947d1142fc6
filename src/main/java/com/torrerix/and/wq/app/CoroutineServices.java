/*
 * Builds coroutine service providers by calling their constructors, not by lookup. Every call
 * creates new instances and returns an iterator over a fixed-size list.
 */
package com.torrerix.and.wq.app;

/**
 * Service providers listed directly, in place of a ServiceLoader lookup.
 */
public final class CoroutineServices
{
	public static java.util.Iterator coroutineExceptionHandlers()
	{
		// Any failure while constructing a provider is rethrown as ServiceConfigurationError,
		// keeping the cause and its message.
		try {
			return java.util.Arrays.asList(
				new com.torrerix.and.wq.app.GlobalCoroutineExceptionHandler(),
				new kotlinx.coroutines.android.AndroidExceptionPreHandler()
			).iterator();
		} catch (Throwable e) {
			throw new java.util.ServiceConfigurationError(e.getMessage(), e);
		}
	}

	public static java.util.Iterator mainDispatcherFactories()
	{
		try {
			return java.util.Arrays.asList(
				new kotlinx.coroutines.android.AndroidDispatcherFactory()
			).iterator();
		} catch (Throwable e) {
			throw new java.util.ServiceConfigurationError(e.getMessage(), e);
		}
	}
}
