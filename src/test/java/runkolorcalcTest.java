/*
 * Tests drive the calculator window that main opens by clicking its public key and menu fields on
 * the event thread, then checking the display text or the dialog each action raises. Each test
 * gets a fresh window: start finds the displayable frame after main returns, and stop disposes it.
 * press queues clicks and then waits for them to run. answer polls for a showing dialog, fills in
 * and presses its button, and returns the dialog's message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window that main opens through its own keys and menu items.
 */
public class runkolorcalcTest
{
	/**
	 * The last displayable runkolorcalc frame found after main; disposed windows from earlier
	 * tests are skipped because they are no longer displayable.
	 */
	runkolorcalc calc;
	/**
	 * Whether the seven key already had a nonzero width inside the same event-thread task that ran
	 * main.
	 */
	boolean laidout;
	
	/**
	 * Opens the window on the event thread, so that no other event lays it out before its keys are
	 * measured.
	 */
	@Before
	public void start() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			runkolorcalc.main(new String[0]);
			for(Frame f : Frame.getFrames())
			{
				if(f instanceof runkolorcalc && f.isDisplayable())
				{
					calc = (runkolorcalc)f;
				}
			}
			laidout = calc.seven.getWidth() > 0;
		});
	}
	
	@After
	public void stop()
	{
		// Disposing the window stops the next test's frame search from matching this one.
		calc.dispose();
	}
	
	/**
	 * Clicks the keys in order on the event thread; a key that opens a dialog must come last.
	 */
	void press(AbstractButton... keys) throws Exception
	{
		for(AbstractButton k : keys)
		{
			// invokeLater returns at once, so a click that opens a modal dialog does not block the
			// test thread.
			SwingUtilities.invokeLater(k::doClick);
		}
		// An empty task returns only after the event thread has handled the clicks queued before
		// it.
		SwingUtilities.invokeAndWait(() -> {});
	}
	
	String display()
	{
		return calc.display.getText();
	}
	
	/**
	 * Waits for the dialog that a key opened, types the input into its field where given, presses
	 * the named button and returns the dialog's message.
	 */
	String answer(String input, String button) throws Exception
	{
		// Polls up to 100 times at 50 ms apart, about five seconds in all, before failing.
		for(int i = 0; i < 100; i++)
		{
			for(Window w : Window.getWindows())
			{
				if(w instanceof JDialog && w.isShowing())
				{
					JOptionPane pane = (JOptionPane)find(w, JOptionPane.class, null);
					// The text and the click are set on the event thread; the click closes the
					// dialog and lets the code that opened it carry on.
					SwingUtilities.invokeAndWait(() ->
					{
						if(input != null)
						{
							((JTextField)find(pane, JTextField.class, null)).setText(input);
						}
						((JButton)find(pane, JButton.class, button)).doClick();
					});
					// Lets that code finish, such as opening a second prompt or updating the
					// display, before the caller checks anything.
					SwingUtilities.invokeAndWait(() -> {});
					return pane.getMessage().toString();
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}
	
	/**
	 * Depth-first search that returns the first match; text is compared only after casting to
	 * JButton, so text must be null for any other type.
	 */
	static Component find(Container c, Class<?> type, String text)
	{
		for(Component k : c.getComponents())
		{
			if(type.isInstance(k) && (text == null || text.equals(((JButton)k).getText())))
			{
				return k;
			}
			Component found = k instanceof Container ? find((Container)k, type, text) : null;
			if(found != null)
			{
				return found;
			}
		}
		return null;
	}
	
	@Test
	public void keysBuildExpression() throws Exception
	{
		// The keys are laid out by the time main returns, so they show as the window opens.
		assertTrue(laidout);
		// Each key appends its label in order, so one, two and multiply give "12*".
		press(calc.one, calc.two, calc.multiply, calc.three, calc.zero, calc.four, calc.five, calc.six,
				calc.seven, calc.eight, calc.nine, calc.decimal, calc.plus, calc.minus, calc.divide, calc.modulus);
		assertEquals("12*30456789.+-/%", display());
	}
	
	@Test
	public void clearAndErase() throws Exception
	{
		press(calc.one, calc.two, calc.backspace);
		assertEquals("1", display());
		press(calc.clears, calc.backspace);
		// Backspace on an empty display raises this message instead of changing the text.
		assertEquals("Nothing to erase", answer(null, "OK"));
		assertEquals("", display());
	}
	
	@Test
	public void equalsRefusesBadExpressions() throws Exception
	{
		// A failed evaluation leaves the expression on the display.
		press(calc.one, calc.divide, calc.zero, calc.equals);
		assertEquals("Error! Cannot divide by zero", answer(null, "OK"));
		assertEquals("1/0", display());
		press(calc.clears, calc.two, calc.plus, calc.equals);
		assertEquals("Oops! Something is wrong with the arithmetic", answer(null, "OK"));
		assertEquals("2+", display());
	}
	
	@Test
	public void ansAppendsLastAnswer() throws Exception
	{
		press(calc.prevAns);
		assertEquals("0.0", display());
		// After 7/2, sqrt and sine must not replace the stored answer, so Ans still appends 3.5.
		press(calc.clears, calc.seven, calc.divide, calc.two, calc.equals, calc.sqrt, calc.sine, calc.clears, calc.prevAns);
		assertEquals("3.5", display());
	}
	
	@Test
	public void powerAsksBaseAndPower() throws Exception
	{
		// Base 2 and power 10 give 1024.0.
		press(calc.power);
		answer("2", "OK");
		answer("10", "OK");
		assertEquals("1024.0", display());
		// Cancelling the second prompt leaves "5" and the stored 1024.0, so Ans makes "51024.0".
		press(calc.clears, calc.five, calc.power);
		answer("3", "OK");
		answer(null, "Cancel");
		press(calc.prevAns);
		assertEquals("51024.0", display());
	}
	
	@Test
	public void editButtonColor() throws Exception
	{
		AbstractButton[] items = { calc.black, calc.white, calc.red, calc.def };
		Color[] colors = { Color.BLACK, Color.WHITE, Color.RED, Color.darkGray };
		for(int i = 0; i < items.length; i++)
		{
			press(items[i]);
			for(JButton key : calc.buttonarray)
			{
				assertEquals(colors[i], key.getBackground());
				assertEquals(Color.ORANGE, key.getForeground());
			}
		}
	}
	
	@Test
	public void editFontSize() throws Exception
	{
		press(calc.large);
		assertEquals(65, calc.display.getFont().getSize());
		press(calc.medium);
		assertEquals(55, calc.display.getFont().getSize());
		press(calc.def2);
		assertEquals(40, calc.display.getFont().getSize());
	}
	
	@Test
	public void helpShowsMessages() throws Exception
	{
		press(calc.about);
		assertTrue(answer(null, "OK").startsWith("Pro Calculator v0.1"));
		press(calc.operators);
		assertEquals(calc.proghelp, answer(null, "OK"));
	}
	
	@Test
	public void equalsEvaluates() throws Exception
	{
		press(calc.seven, calc.divide, calc.two, calc.equals);
		assertEquals("3.5", display());
		press(calc.clears, calc.two, calc.plus, calc.three, calc.equals);
		assertEquals("5.0", display());
		// The display "1/0.5" evaluates to 2.0.
		press(calc.clears, calc.one, calc.divide, calc.zero, calc.decimal, calc.five, calc.equals);
		assertEquals("2.0", display());
	}
	
	@Test
	public void functionsTakeWholeNumbers() throws Exception
	{
		press(calc.nine, calc.zero, calc.sine);
		assertEquals("1.0", display());
		// The functions work in degrees: 45/0.5 is 90, whose sine is 1.0.
		press(calc.clears, calc.four, calc.five, calc.divide, calc.zero, calc.decimal, calc.five, calc.sine);
		assertEquals("1.0", display());
		press(calc.clears, calc.six, calc.zero, calc.cos);
		assertEquals("0.5000000000000001", display());
		press(calc.clears, calc.four, calc.five, calc.tan);
		assertEquals("0.9999999999999999", display());
		press(calc.clears, calc.one, calc.six, calc.sqrt);
		assertEquals("4.0", display());
	}
}
