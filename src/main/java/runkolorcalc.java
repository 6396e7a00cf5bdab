/*
 * A Swing calculator window builds an arithmetic expression as text in mathstring, one button
 * press at a time, and mirrors it in a label. actionPerformed handles every button and each
 * registered menu item by comparing the event source to the fields by identity. The equals, sqrt,
 * sin, cos and tan buttons hand the text to a JavaScript ScriptEngine and replace it with the
 * numeric result, so later presses append to that result. The colour and size menu items only
 * restyle the buttons or the display, and the Help items show message dialogs.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class runkolorcalc extends JFrame implements ActionListener 
{
	/**
	 * Last result kept by equals or x^y; it starts at 0.0, so pressing "ans" before any result
	 * appends "0.0".
	 */
	private double prevans;
	/**
	 * Scratch value shared by every evaluating branch and overwritten on each use.
	 */
	private double finalresult;
	/**
	 * Expression text that the display shows after every change; after an evaluation it holds a
	 * double's string form such as "3.5".
	 */
	String mathstring = "";
	/**
	 * Each of these three holds the angle in radians that is written into the second engine call
	 * of its trig branch.
	 */
	private double sinresult;
	private double cosresult;
	private double tanresult;
	/**
	 * An expression with "/0" is refused before evaluation, unless a nonzero decimal such as "/0.5"
	 * follows.
	 */
	String dividebyzero = ".*/0(?!\\.\\d*[1-9]).*";
	String proghelp = "a%b returns remainder of a/b\nans returns previous answer\nsin,cos,tan do not work as desired(work in progress)";
	
	JMenuItem about = new JMenuItem("About");
	JMenuItem operators = new JMenuItem("program help");
	
	JMenu buttoncolor = new JMenu("edit button color");
	JMenu numbersize = new JMenu("edit display font size");
	JMenuItem large = new JMenuItem("Large");
	JMenuItem medium = new JMenuItem("Medium");
	JMenuItem def2 = new JMenuItem("Default");
	
	/**
	 * def resets the button colour, while def2 further up resets the display font; both are
	 * labelled "Default".
	 */
	JMenuItem def = new JMenuItem("Default");
	JMenuItem black = new JMenuItem("Black");
	JMenuItem white = new JMenuItem("White");
	JMenuItem red = new JMenuItem("Red");
	
	JMenuBar menubar = new JMenuBar();
	JMenu help = new JMenu("Help");
	JMenu edit = new JMenu("Edit");
	
	JLabel display = new JLabel();
	JButton zero = new JButton("0");
	JButton one = new JButton("1");
	JButton two = new JButton("2");
	JButton three = new JButton("3");
	JButton four = new JButton("4");
	JButton five =  new JButton("5");
	JButton six = new JButton("6");
	JButton seven = new JButton("7");
	JButton eight = new JButton("8");
	JButton nine = new JButton("9");
	JButton plus = new JButton("+");
	JButton minus = new JButton("-");
	JButton divide = new JButton("/");
	/**
	 * The label is "x", but the branch appends "*" because that is the operator the engine
	 * understands.
	 */
	JButton multiply = new JButton("x");
	JButton modulus = new JButton("%");
	JButton equals = new JButton("=");
	JButton clears = new JButton("C");
	JButton backspace = new JButton("<-");
	JButton prevAns = new JButton("ans");//previous answer
	JButton decimal = new JButton(".");//decimal
	JButton sine = new JButton("sin");//sine
	JButton cos = new JButton("cos");//cosine
	JButton tan = new JButton("tan");//tangent
	JButton power = new JButton("x^y");//Power
	JButton sqrt = new JButton("sqrt");//Square Root
	
	
	//create an array to hold all of the buttons
	JButton[] buttonarray = { sine,cos,tan,power,sqrt,seven,eight,nine,plus,clears,four,five,six,minus,backspace,one,two,three,multiply,prevAns,zero,decimal,modulus,divide,equals};
	
	/**
	 * labelfont is the display's starting font and also what the "Default" size item restores.
	 */
	Font largefont = new Font("Garamond", Font.BOLD, 65);
	Font mediumfont = new Font("Garamond",Font.BOLD,55);
	Font labelfont = new Font("Garamond", Font.BOLD,40);
	Font buttonfont = new Font("Boulder",Font.ITALIC,20);
	
	ScriptEngineManager scriptManager = new ScriptEngineManager();
	/**
	 * When the runtime has no engine registered under this name, the field is null and every
	 * evaluation throws, which ends in the arithmetic error dialog.
	 */
	ScriptEngine engine = scriptManager.getEngineByName("JavaScript");
	
	
	public static void main (String [] args)
	{
		// The constructor builds and shows the window, so nothing else has to be called.
		new runkolorcalc();
	}
	
	public runkolorcalc()
	{
		Container cPane = getContentPane();
		
		Panel topPanel = new Panel();
		Panel buttonPanel = new Panel();
		
		setSize(375,500);
		setTitle("Pro Calculator");
		
		// The 150-pixel preferred height reserves room in the north area above the button grid.
		display.setPreferredSize(new Dimension(350,150));
		display.setFont(labelfont);
		display.setHorizontalAlignment(SwingConstants.RIGHT);
		display.setForeground(Color.black);
		
		menubar.add(edit);
		menubar.add(help);
		
		edit.add(buttoncolor);
		edit.add(numbersize);
		help.add(about);
		help.add(operators);
		about.addActionListener(this);
		operators.addActionListener(this);
		
		buttoncolor.add(black);
		buttoncolor.add(white);
		buttoncolor.add(red);
		buttoncolor.add(def);
		
		black.addActionListener(this);
		white.addActionListener(this);
		red.addActionListener(this);
		def.addActionListener(this);
		
		numbersize.add(large);
		numbersize.add(medium);
		numbersize.add(def2);
		
		large.addActionListener(this);
		medium.addActionListener(this);
		def2.addActionListener(this);
		
		// The top panel stacks the menu bar above the display, and the buttons fill the rest of
		// the window.
		cPane.setLayout(new BorderLayout());
		cPane.add(topPanel,BorderLayout.NORTH);
		cPane.add(buttonPanel,BorderLayout.CENTER);
		
		topPanel.setLayout(new BorderLayout());
		topPanel.add(menubar,BorderLayout.NORTH);
		topPanel.add(display,BorderLayout.SOUTH);
		
		// With 25 buttons and a 5 by 5 grid, the cells fill row by row in buttonarray order, so
		// the array order is the on-screen order: the first row is sin, cos, tan, x^y, sqrt.
		buttonPanel.setLayout(new GridLayout(5,5));
		
		//add all of the buttons to the button panel
		for(int i = 0; i<buttonarray.length;i++)
		{
			buttonPanel.add(buttonarray[i]);
			buttonarray[i].setFont(buttonfont);
			buttonarray[i].setBackground(Color.darkGray);
			buttonarray[i].setForeground(Color.ORANGE);
			// One listener serves every button and menu item, so actionPerformed has to tell them
			// apart by source.
			buttonarray[i].addActionListener(this);
		}
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
	
		
		// Each digit branch appends its character and then refreshes the label so it matches
		// mathstring.
		if(e.getSource() == zero)
		{
			mathstring+="0";
		
			display.setText(mathstring);
		}
		else if(e.getSource() == one)
		{
			mathstring+="1";
			display.setText(mathstring);
		}
		else if(e.getSource() == two)
		{
			mathstring+="2";
			display.setText(mathstring);
		}
		else if(e.getSource() == three)
		{
			mathstring+="3";
			display.setText(mathstring);
		}
		else if(e.getSource() == four)
		{
			mathstring+="4";
			display.setText(mathstring);
		}
		else if(e.getSource() == five)
		{
			mathstring+="5";
			display.setText(mathstring);
		}
		else if(e.getSource() == six)
		{
			mathstring+="6";
			display.setText(mathstring);
		}
		else if(e.getSource() == seven)
		{
			mathstring+="7";
			display.setText(mathstring);
		}
		else if(e.getSource() == eight)
		{
			mathstring+="8";
			display.setText(mathstring);
		}
		else if(e.getSource() == nine)
		{
			mathstring+="9";
			display.setText(mathstring);
		}
		else if(e.getSource() == clears)
		{
			// Clearing empties only the expression; prevans keeps its value.
			mathstring = "";
			display.setText(mathstring);
		}
		else if(e.getSource() == backspace)
		{
			try
			{
				// On an empty expression, substring(0, -1) throws StringIndexOutOfBoundsException,
				// and that lands in the "Nothing to erase" dialog.
				int length = mathstring.length();
				mathstring = mathstring.substring(0,length - 1);
				display.setText(mathstring);
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(null, "Nothing to erase");
			}
			
		}
		else if(e.getSource() == prevAns)
		{
			// The double is appended in its string form, so after a result of 12 the text "3"
			// becomes "312.0" because no operator separates them.
			mathstring += prevans;
			display.setText(mathstring);
		}
		else if(e.getSource() == decimal)
		{
			mathstring+=".";
			display.setText(mathstring);
		}
		else if(e.getSource() == multiply)
		{
			mathstring+="*";
			display.setText(mathstring);
		}
		else if(e.getSource() == divide)
		{
			mathstring+="/";
			display.setText(mathstring);
		}
		else if(e.getSource() == plus)
		{
			mathstring+="+";
			display.setText(mathstring);
		}
		else if(e.getSource() == minus)
		{
			mathstring+="-";
			display.setText(mathstring);
		}
		else if(e.getSource() == modulus)
		{
			// The engine treats % as remainder, e.g. "7%3" evaluates to 1.
			mathstring += "%";
			display.setText(mathstring);
		}
		else if(e.getSource() == equals)
		{
			try 
			{
					// The pattern refuses "8/0", "8/05" and "8/0.0", but lets "8/0.5" and "1/0.05"
					// through, because a dot followed by a nonzero digit must come right after
					// "/0".
					if(mathstring.matches(dividebyzero) == true)
					{
						JOptionPane.showMessageDialog(null, "Error! Cannot divide by zero");
					}
					else
					{
						// Any number eval returns is taken as a double; an expression that is not a
						// number throws, which shows the arithmetic error dialog below.
						finalresult = ((Number)engine.eval(mathstring)).doubleValue();
						// Only this branch and x^y update prevans; the sqrt and trig results are
						// not stored there.
						prevans = finalresult;
						mathstring = "";
						// finalresult is a double, so even a whole result shows a decimal point,
						// e.g. "2+2" becomes "4.0".
						mathstring += finalresult;
						display.setText(mathstring);
					}
			} 
			catch (Exception ex) 
			{
				JOptionPane.showMessageDialog(null, "Oops! Something is wrong with the arithmetic");
				// The dialog is generic, and the exception text goes only to standard output.
				System.out.println(ex.toString());
			}
			
		}
		
		else if(e.getSource() == black)
		{
			// The colour items change only the background; the orange text set in the constructor
			// stays.
			for(int i = 0;i < buttonarray.length;i++)
			{
				buttonarray[i].setBackground(Color.BLACK);
			}
		}
		else if(e.getSource() == red)
		{
			for(int i = 0;i < buttonarray.length;i++)
			{
				buttonarray[i].setBackground(Color.RED);
			}
		}
		else if(e.getSource() == white)
		{
			for(int i = 0;i < buttonarray.length;i++)
			{
				buttonarray[i].setBackground(Color.WHITE);
			}
		}
		else if(e.getSource() == def)
		{
			for(int i = 0;i < buttonarray.length;i++)
			{
				buttonarray[i].setBackground(Color.darkGray);
			}
		}
		else if(e.getSource() == large)
		{
			// The size items change only the display label's font, not the button font.
			display.setFont(largefont);
			
		}
		else if(e.getSource() == medium)
		{
			display.setFont(mediumfont);
		}
		else if(e.getSource() == def2)
		{
			display.setFont(labelfont);
		}
		else if(e.getSource() == about)
		{
			JOptionPane.showMessageDialog(null, "Pro Calculator v0.1\nWritten by sampledev\nAny tips or suggestions"
					+ " are much appreciated!");
		}
		else if(e.getSource() == operators)
		{
			JOptionPane.showMessageDialog(null, proghelp);
		}
		else if(e.getSource() == sine)
		{
			
			try 
			{
					// The expression's value is read as degrees, converted to radians and written
					// into a new "Math.sin(...)" expression for a second eval; "30" gives
					// 0.5235987755982988 radians and displays 0.49999999999999994.
					if(mathstring.matches(dividebyzero) == true)
					{
						JOptionPane.showMessageDialog(null, "Error! Cannot divide by zero");
					}
					else
					{
						finalresult = ((Number)engine.eval(mathstring)).doubleValue();//this needs to convert the degrees into radians then take the sine of that result
						sinresult = Math.toRadians(finalresult);
						mathstring = "Math.sin(";
						mathstring+=sinresult;
						mathstring+=")";
						try
						{
							// If this inner eval throws, mathstring still holds the
							// "Math.sin(...)" text, the label is not updated and no dialog
							// appears.
							finalresult = ((Number)engine.eval(mathstring)).doubleValue();//take this and then put it back into a mathstring
							mathstring = "";
							mathstring += finalresult;
							display.setText(mathstring);
							
							
						}
						catch(Exception ex)
						{
							System.out.println(ex.getMessage());
						}
					}
			} 
			catch (Exception ex) 
			{
				JOptionPane.showMessageDialog(null, "Oops! Something is wrong with the arithmetic");
				System.out.println(ex.toString());
			}
			
		}
		else if(e.getSource() == cos)
		{
			try 
			{
					// Same two-step path as sine: "60" becomes 1.0471975511965976 radians and the
					// display shows 0.5000000000000001.
					if(mathstring.matches(dividebyzero) == true)
					{
						JOptionPane.showMessageDialog(null, "Error! Cannot divide by zero");
					}
					else
					{
						finalresult = ((Number)engine.eval(mathstring)).doubleValue();//this needs to convert the degrees into radians then take the cosine of that result
						cosresult = Math.toRadians(finalresult);
						mathstring = "Math.cos(";
						mathstring+=cosresult;
						mathstring+=")";
						try
						{
							finalresult = ((Number)engine.eval(mathstring)).doubleValue();//take this and then put it back into a mathstring
							mathstring = "";
							mathstring += finalresult;
							display.setText(mathstring);
							
							
						}
						catch(Exception ex)
						{
							System.out.println(ex.getMessage());
						}
					}
			} 
			catch (Exception ex) 
			{
				JOptionPane.showMessageDialog(null, "Oops! Something is wrong with the arithmetic");
				System.out.println(ex.toString());
			}
		}
		else if(e.getSource() == tan)
		{
			try 
			{
					// Same two-step path again: "45" becomes 0.7853981633974483 radians and the
					// display shows 0.9999999999999999.
					if(mathstring.matches(dividebyzero) == true)
					{
						JOptionPane.showMessageDialog(null, "Error! Cannot divide by zero");
					}
					else
					{
						finalresult = ((Number)engine.eval(mathstring)).doubleValue();//this needs to convert the degrees into radians then take the tangent of that result
						tanresult = Math.toRadians(finalresult);
						mathstring = "Math.tan(";
						mathstring+=tanresult;
						mathstring+=")";
						try
						{
							finalresult = ((Number)engine.eval(mathstring)).doubleValue();//take this and then put it back into a mathstring
							mathstring = "";
							mathstring += finalresult;
							display.setText(mathstring);
							
							
						}
						catch(Exception ex)
						{
							System.out.println(ex.getMessage());
						}
					}
			} 
			catch (Exception ex) 
			{
				JOptionPane.showMessageDialog(null, "Oops! Something is wrong with the arithmetic");
				System.out.println(ex.toString());
			}
		}
		else if(e.getSource() == power)
		{
			try
			{
				// The current expression is ignored, and both operands come from input dialogs;
				// cancelling one returns null, so parseDouble throws and the exception is only
				// printed, leaving the display unchanged.
				double x = Double.parseDouble(JOptionPane.showInputDialog("Enter base x: "));
				double y = Double.parseDouble(JOptionPane.showInputDialog("Enter power y: "));
				// For example, base 2 and power 10 give 1024.0, which replaces the expression and
				// becomes prevans.
				finalresult = Math.pow(x, y);
				prevans = finalresult;
				mathstring = "";
				mathstring += finalresult;
				display.setText(mathstring);
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
			
		}
		else if(e.getSource() == sqrt)
		{
			try
			{
				//evaluate the expression, take its square root and display the result
				finalresult = ((Number)engine.eval(mathstring)).doubleValue();
				// The evaluated value is embedded as text in a Math.sqrt call; a negative value
				// such as "-4" yields NaN, which the display then shows as "NaN".
				mathstring = "Math.sqrt(";
				mathstring += finalresult;
				mathstring += ")";
				finalresult = ((Number)engine.eval(mathstring)).doubleValue();
				mathstring = "";
				mathstring += finalresult;
				display.setText(mathstring);
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(null, "Oops! Something is wrong with the arithmetic");
				System.out.println(ex.getMessage());
			}
		}
		else
		{
			// Any source not matched above has its action command printed to the console and
			// leaves the expression unchanged.
			System.out.println(e.getActionCommand());
		}
		
		
	}

}
