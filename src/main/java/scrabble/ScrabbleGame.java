/*
 * Base applet holding the shared game flow: init builds the board, the player panels, the buttons
 * and the word history, and subclasses supply the options, layout, new-game setup and closing. An
 * End Turn press asks the board to end the turn, and only on success does NextPlayer file the
 * outgoing player's words into the history and pass the turn round-robin. A Player emptying its
 * rack with an empty bag calls EndGame, which penalizes everyone and announces the highest score.
 * mcPlayers, mnCurrentPlayerIndex and the board's current player must stay in step.
 */
package scrabble;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tools.ColorManager;
import tools.Logger;
import tools.OptionsController;
import tools.OptionsListener;
import tools.UserPrompt;

public abstract class ScrabbleGame extends JApplet implements ActionListener,EndGameListener,OptionsListener
{
    abstract void SetupOptions();
    abstract void Close();
    abstract void SetupContentPane(JPanel cBoardPanel, JPanel cPlayersPanel, JPanel cControlsPanel);
    abstract void InitializeNewGame();
    
    /**
     * Only creates the player list; all components are built later in init.
     */
    public ScrabbleGame(boolean bApplet)
    {
        mcPlayers = new Vector();
        
        mbIsApplet = bApplet;
    }
    
    public void OptionsChanged()
	{
		// Options can change before init has created the board, so a null board is skipped.
		if (mcBoard != null)
			mcBoard.SetupDisplay();
	}
    
    public void init()
    {
        Logger cLog;
        
        //Handle Options
	    if (mbIsApplet)
	    {
	        // In applet mode the options controller is bound to this applet before the board is
	        // created.
	        cLog = new Logger(this,"init",this);
		    
	        OptionsController.GetInstance(this);
		    mcBoard = new ScrabbleBoard(this);
	    }
	    else
	    {
	        mcBoard = new ScrabbleBoard(null);
	    }
		
		SetupOptions();

		//panel to hold the board
		mcBoardPanel = new JPanel();
		mcBoardPanel.add(mcBoard);

		//mcPlayersPanel holds the individual players graphically
	    mcPlayersPanel = new JPanel(new GridLayout(0,1));

		//how many players?

		int nPlayers = 2;
		
		cLog = new Logger(this,"init");
		cLog.LogDebug("Players: " + nPlayers);

		Player cPlayer = null;
		Vector cPieces = null;

		for (int nPos = 0; nPos < nPlayers; nPos++)
		{
			cPlayer = new Player(this);
			mcPlayers.add(cPlayer);
			mcPlayersPanel.add(cPlayer);

			//get initial pieces
			cPieces = BagOfPieces.GetInstance().RequestPieces(Player.GetMaxPieces());

			// AddPieces is all-or-nothing, so on failure the requested pieces go back to the bag.
			if (!(cPlayer.AddPieces(cPieces)))
				BagOfPieces.GetInstance().PutPiecesBack(cPieces);
		}
	  
		JPanel cPlayersHolder = new JPanel();
		JScrollPane cPlayersPane = new JScrollPane(cPlayersHolder,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	
		cPlayersHolder.add(mcPlayersPanel);

		int nBoardSize = OptionsController.GetInstance().GetInt(ScrabbleBoard.BOARD_SIZE,15);
		int nBlockSize = OptionsController.GetInstance().GetInt(ScrabbleBoard.GRID_SQUARE_SIZE,30);

		//1 block for scrollbar, 8 blocks for displayable area
		cPlayersPane.setPreferredSize(new Dimension(nBlockSize * 9,nBlockSize * nBoardSize));
		
		//make a panel to hold the two
		JPanel cRightPanel = new JPanel(new BorderLayout());
	
		cRightPanel.add(cPlayersPane,BorderLayout.CENTER);
		    
		JPanel cSouthPanel = new JPanel();
		
		mcEndTurn = new JButton("End Turn");
		mcEndTurn.setActionCommand("endturn");
		mcEndTurn.addActionListener(this);
		mcEndTurn.setEnabled(true);
		cSouthPanel.add(mcEndTurn);
		
		JButton cNewGame = new JButton("New Game");
		cNewGame.setActionCommand("newgame");
		cNewGame.addActionListener(this);
		cNewGame.setEnabled(true);

		cSouthPanel.add(cNewGame);

		if (!mbIsApplet)
		{
			JButton cExit = new JButton("Exit");
			cExit.setActionCommand("exit");
			cExit.addActionListener(this);
			cExit.setEnabled(true);

			cExit.setBackground(ColorManager.RED);
			cExit.setForeground(ColorManager.WHITE);

			cSouthPanel.add(cExit);
		}

		JButton cOptions = new JButton("Options");
		cOptions.setActionCommand("options");
		cOptions.addActionListener(this);
		cSouthPanel.add(cOptions);

		//add in the History
		JPanel cHistoryPanel = new JPanel(new BorderLayout());
		cHistoryPanel.add(new JLabel("  Word History   "),BorderLayout.NORTH);
  
		mcHistory = new HistoryListModel();
		JList cHistoryList = new JList(mcHistory);

		JScrollPane cHistoryScroller = new JScrollPane(cHistoryList,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		cHistoryScroller.setPreferredSize(new Dimension(150,100));

		cHistoryPanel.add(cHistoryScroller,BorderLayout.CENTER);
  		
		cRightPanel.add(cHistoryPanel,BorderLayout.SOUTH);
		      
		SetupContentPane(mcBoardPanel,cRightPanel,cSouthPanel);
    }
    
    /**
     * The board has no current player at this point, so NextPlayer takes its start branch: it
     * clears the history and activates the player at the current index.
     */
    public void start()
    {
        mcBoard.InitializeBoard();
        
        //set the current player to the default
	    //if there is no current player, set one
	    NextPlayer();
    }
    
    public void stop(){}
    
    public void destroy()
    {
        mcBoard = null;
    }
    
    /**
     * Disables End Turn and board clicks, then penalizes each player. The winner is the first
     * player holding the strictly highest score, so ties go to the earlier player, e.g. scores 40,
     * 55, 55 pick the second player.
     */
    public void EndGame()
	{
		mcEndTurn.setEnabled(false);

		//and turn off board
		mcBoard.removeMouseListener(mcBoard);
		
		//this should be valid for just one winner
		Player cWinner = null;

		//end game penalties
		for (int nPos = 0; nPos < mcPlayers.size(); nPos++)
		{
			//penalize
			((Player)mcPlayers.elementAt(nPos)).Penalize();

			if (cWinner == null)
			{
				cWinner = ((Player)mcPlayers.elementAt(nPos));
			}

			if (cWinner.GetScore() < ((Player)mcPlayers.elementAt(nPos)).GetScore())
			{
				cWinner = ((Player)mcPlayers.elementAt(nPos));
			}
		}

		UserPrompt cPrompt = new UserPrompt();

		cPrompt.PromptWarning("And the Winner is:" + cWinner.getName() + " with a score of " + cWinner.GetScore());
		cWinner = null;
	}

	public void actionPerformed(ActionEvent cEvent)
	{
		String cCommand = cEvent.getActionCommand();

		if (cCommand.equalsIgnoreCase("endturn"))
		{
			Logger cLog = new Logger(this,"actionPerformed");
			try
			{
				// NextPlayer runs only if EndTurn returns normally, so a rejected move keeps the
				// turn with the same player.
				mcBoard.EndTurn();
				NextPlayer();
			}
			catch(EndTurnException cException)
			{
				cLog.LogDebug("EndTurnException Caught...");
				
				//a "pass" is not an error, anything else is reported
				if (!(cException.getMessage().equalsIgnoreCase("pass")))
				{
				    //reset blanks to '_'
					((Player)mcPlayers.elementAt(mnCurrentPlayerIndex)).ResetBlanks();
				    
				    mcBoard.Refresh();
				    
					UserPrompt cPrompt = new UserPrompt();
					cPrompt.PromptWarning(cException.getMessage());
					cPrompt = null;
				}
			}
		}
		else if (cCommand.equalsIgnoreCase("options"))
		{
			OptionsController.GetInstance().ShowOptionsDialog(null);
		}
		else if (cCommand.equalsIgnoreCase("newgame"))
		{
			InitializeNewGame();
		}
        else if (cCommand.equalsIgnoreCase("exit"))
		{
			Close();
		}
	}
    
    /**
     * Destroys the old players, resets the id counter, square size and bag, then prompts for the
     * count and, when there are 10 or fewer players, each name. Each new player gets a full rack.
     */
    protected void InitializePlayers()
	{
		Logger cLog = new Logger(this,"InitializePlayers");

		for (int nPos = 0; nPos < mcPlayers.size(); nPos++)
			((Player)mcPlayers.elementAt(nPos)).destroy();

		mcPlayers.clear();
		mcPlayersPanel.removeAll();

		Player.resetPlayers();
		BagOfPieces.ResetBag();

		//how many players?
		UserPrompt cPromptPlayers = new UserPrompt();

		
		int nPlayers = cPromptPlayers.PromptForNumber("How many people playing?",2);
		cPromptPlayers = null;
		
		cLog.LogDebug("Players: " + nPlayers);

		UserPrompt cPrompt = null;
		Player cPlayer = null;
		Vector cPieces = null;

		for (int nPos = 0; nPos < nPlayers; nPos++)
		{
			cPrompt = new UserPrompt();
			cPlayer = new Player(this);
			
			if (nPlayers <= 10)
				cPlayer.setName(cPrompt.PromptForString("Enter Player Name",cPlayer.getName()));
			cLog.LogDebug("Player " + nPos + " is " + cPlayer.getName());
			mcPlayers.add(cPlayer);
			mcPlayersPanel.add(cPlayer);
			cPrompt = null;

			cPieces = BagOfPieces.GetInstance().RequestPieces(Player.GetMaxPieces());

			if (!(cPlayer.AddPieces(cPieces)))
				BagOfPieces.GetInstance().PutPiecesBack(cPieces);
			cPieces = null;
		}

		// A null current player with index 0 forces NextPlayer into its start branch, so player 0
		// moves first and the history is cleared.
		mcBoard.SetCurrentPlayer(null);
		mnCurrentPlayerIndex = 0;

		mcPlayersPanel.revalidate();

		//set the current player to the default
		//if there is no current player, set one
		NextPlayer();
	}

	/**
	 * With no current player it activates the player at mnCurrentPlayerIndex and clears the
	 * history. Otherwise it moves the outgoing player's words into the history tagged with that
	 * player's name, clears them, and advances the index with wraparound, e.g. index 2 of 3
	 * players becomes 0. Each branch deactivates every player and then activates the chosen one,
	 * so one panel is highlighted.
	 */
	protected void NextPlayer()
	{
		Logger cLog = new Logger(this,"NextPlayer");

		if (mcBoard.GetCurrentPlayer() == null)
		{
			//no current player yet, so start with an empty history
			mcHistory.ClearWords();
			
			mcBoard.SetCurrentPlayer((Player)mcPlayers.elementAt(mnCurrentPlayerIndex));
			
			for (int nPlayer = 0; nPlayer < mcPlayers.size(); nPlayer++)
			{
			    ((Player)mcPlayers.elementAt(nPlayer)).SetActivePlayer(false);
			}
			
			((Player)mcPlayers.elementAt(mnCurrentPlayerIndex)).SetActivePlayer(true);
			
			cLog.LogTest("Current Player set to " + mcPlayers.elementAt(mnCurrentPlayerIndex));
		}
		else
		{
			Vector cWords = ((Player)mcPlayers.elementAt(mnCurrentPlayerIndex)).GetLastWords();

			//add words to history
			for (int nIndex = 0; nIndex < cWords.size(); nIndex++)
				mcHistory.AddWord("'" + cWords.elementAt(nIndex) + "' - " + ((Player)mcPlayers.elementAt(mnCurrentPlayerIndex)).getName());

			//clear  out the words
			((Player)mcPlayers.elementAt(mnCurrentPlayerIndex)).GetLastWords().clear();

			mnCurrentPlayerIndex = ((mnCurrentPlayerIndex + 1) % mcPlayers.size());
			mcBoard.SetCurrentPlayer(((Player)mcPlayers.elementAt(mnCurrentPlayerIndex)));

			//set everyone to NOT active
			for (int nPlayer = 0; nPlayer < mcPlayers.size(); nPlayer++)
			{
			    ((Player)mcPlayers.elementAt(nPlayer)).SetActivePlayer(false);
			}
			
			((Player)mcPlayers.elementAt(mnCurrentPlayerIndex)).SetActivePlayer(true);

			cLog.LogTest("Current Player now set to " + mcPlayers.elementAt(mnCurrentPlayerIndex));
		}
	}

	protected JButton mcEndTurn = null;
	protected ScrabbleBoard mcBoard = null;
	protected HistoryListModel mcHistory = null;

	protected JPanel mcPlayersPanel = null;
	protected JPanel mcBoardPanel = null;

	protected Vector mcPlayers = null;
	
	/**
	 * Index into mcPlayers of the player whose turn it is.
	 */
	protected int mnCurrentPlayerIndex = 0;
	
	protected boolean mbIsApplet = false;
}
