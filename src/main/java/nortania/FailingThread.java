/*
 * A worker thread whose doRun always throws a TestException wrapping a RuntimeException, which in
 * turn wraps an InternalError.
 */
package nortania;

class FailingThread extends WorkerThread
{
	final ExceptionTestTask test;

	FailingThread(final ExceptionTestTask test)
	{
		this.test = test;
	}

	@Override
	protected void doRun()
	{
		throw new TestException(new RuntimeException("runtime-exception-message", new InternalError("internal-error-message")));
	}
}
