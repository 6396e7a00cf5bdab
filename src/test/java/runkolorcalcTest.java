import static org.junit.Assert.assertEquals;

import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window that main opens through its own keys and menu items.
 */
public class runkolorcalcTest
{
	runkolorcalc calc;
	
	@Before
	public void start()
	{
		runkolorcalc.main(new String[0]);
		for(Frame f : Frame.getFrames())
		{
			if(f instanceof runkolorcalc && f.isDisplayable())
			{
				calc = (runkolorcalc)f;
			}
		}
	}
	
	@After
	public void stop()
	{
		calc.dispose();
	}
	
	/**
	 * Clicks the keys in order on the event thread; a key that opens a dialog must come last.
	 */
	void press(AbstractButton... keys) throws Exception
	{
		for(AbstractButton k : keys)
		{
			SwingUtilities.invokeLater(k::doClick);
		}
		SwingUtilities.invokeAndWait(() -> {});
	}
	
	String display()
	{
		return calc.whitespace.getText();
	}
	
	@Test
	public void equalsEvaluates() throws Exception
	{
		press(calc.seven, calc.divide, calc.two, calc.equals);
		assertEquals("3.5", display());
		press(calc.clears, calc.two, calc.plus, calc.three, calc.equals);
		assertEquals("5.0", display());
	}
	
	@Test
	public void functionsTakeWholeNumbers() throws Exception
	{
		press(calc.nine, calc.zero, calc.sine);
		assertEquals("1.0", display());
		press(calc.clears, calc.six, calc.zero, calc.cos);
		assertEquals("0.5000000000000001", display());
		press(calc.clears, calc.four, calc.five, calc.tan);
		assertEquals("0.9999999999999999", display());
		press(calc.clears, calc.one, calc.six, calc.sqrt);
		assertEquals("4.0", display());
	}
}
