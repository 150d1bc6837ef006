package nortania;

public interface Task {

	void perform();
	
}
