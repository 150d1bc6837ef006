/*
 * Raises test failures on purpose. execute registers an always-active TestCondition, turns
 * Diagnostics off and starts ten FailingThreads that each throw a TestException. It then throws
 * one more on the calling thread, eleven in all.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public class ExceptionTestTask extends Action2
{
	final Condition condition;

	public ExceptionTestTask(final @NotNull Condition condition)
	{
		this.condition = condition;
	}

	@Override
	protected void execute()
	{
		Diagnostics.register(new TestCondition(this));

		Diagnostics.setEnabled(false);

		for (int i = 0; i < 10; i++)
			new FailingThread(this).start();

		throw new TestException(new RuntimeException("runtime-exception-message", new InternalError("internal-error-message")));
	}
}
