/*
 * An unchecked exception that always has the message "test-message" and carries the given cause.
 */
package nortania;

class TestException extends RuntimeException
{
	TestException(Throwable cause)
	{
		super("test-message", cause);
	}
}
