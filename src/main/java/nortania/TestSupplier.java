package nortania;

class TestSupplier implements Condition
{
	final ExceptionTestTask task;

	TestSupplier(ExceptionTestTask task)
	{
		this.task = task;
	}

	@Override
	public boolean isActive() { return true;}
	@Override
	public String getName()   { return task.condition.getName();}
}
