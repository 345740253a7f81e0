/*
 * Applet form of the game: registers option defaults, places the board in the center, the players
 * and history on the left and the buttons at the bottom. A new game rebuilds the board and
 * players. Close is left empty because an applet has no window of its own to close.
 */
package scrabble;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

import tools.ColorManager;
import tools.Logger;
import tools.OptionsController;

public class ScrabbleApplet extends ScrabbleGame
{
    public ScrabbleApplet()
    {
        // True makes ScrabbleGame bind the options and board to this applet and leave out the Exit
        // button.
        super(true);
    }
    
    /**
     * The defaults match the fallbacks that Player and ScrabbleGame pass to GetInt. Registering
     * this object as a listener makes later option changes rebuild the board display through
     * OptionsChanged.
     */
    public void SetupOptions()
	{
		OptionsController.GetInstance().AddInt(Player.MAX_PLAYER_PIECES,"# of Pieces for each player",7);

		OptionsController.GetInstance().AddInt(ScrabbleBoard.BOARD_SIZE,"Grid Size of the Board",15);
		OptionsController.GetInstance().AddInt(ScrabbleBoard.GRID_SQUARE_SIZE,"Pixel Size of each square", 30);

		Vector cImages = new Vector();
		cImages.add(new String("scrabble/pattern.jpg"));

		OptionsController.GetInstance().AddStringList(ScrabbleBoard.BACKGROUND_IMAGE,"Background Image",cImages);
		
		OptionsController.GetInstance().AddTransparentColor(ScrabbleBoard.OVERLAY_COLOR,"Color overlay",ColorManager.BLUE);
		
		OptionsController.GetInstance().AddColor(ScrabbleBoard.BACKGROUND_COLOR,"Background Color",ColorManager.RED);
	
		OptionsController.GetInstance().AddString(ScrabbleBoard.DICTIONARY,"Dictionary URL for looking up words","http://dictionary.reference.com/search?q=");

		OptionsController.GetInstance().AddOptionsListener(this);

	}
	
	public void SetupContentPane(JPanel cBoardPanel, JPanel cPlayersPanel, JPanel cControlsPanel)
	{
	    getContentPane().setLayout(new BorderLayout());
		//board in the middle
		getContentPane().add(cBoardPanel,BorderLayout.CENTER);
		//players and history on the left
		getContentPane().add(cPlayersPanel,BorderLayout.WEST);
		
		getContentPane().add(cControlsPanel,BorderLayout.SOUTH);
	}

	/**
	 * Re-enables End Turn, which EndGame disables; InitializePlayers prompts for the player count
	 * and names.
	 */
	public void InitializeNewGame()
	{
		Logger cLog = new Logger(this,"InitializeNewGame");
		cLog.LogInfo("enter");

		mcBoard.InitializeBoard();

		InitializePlayers();

		//enable "end turn"
		mcEndTurn.setEnabled(true);
	}
   
   	//do nothing in applet
	public void Close()
	{
	    //do nothing
	}
}
