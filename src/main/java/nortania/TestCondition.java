/*
 * A condition that always reports itself active and takes its name from the condition held by its
 * ExceptionTestTask.
 */
package nortania;

class TestCondition implements Condition
{
	final ExceptionTestTask task;

	TestCondition(ExceptionTestTask task)
	{
		this.task = task;
	}

	@Override
	public boolean isActive() { return true;}
	@Override
	public String getName()   { return task.condition.getName();}
}
