/*
 * Shows one player's name, score and rack of pieces in a Swing panel, and keeps the pieces in a
 * Vector along with the selected piece and the words from the last turn. Rack size and square size
 * are static fields shared by every Player. The constructor and resetPlayers fill them from the
 * options. A left mouse press on the active player's rack selects the piece under the pointer.
 * Removing the last piece either gives a 50-point bonus or, when the bag is empty, calls the
 * EndGameListener to end the game. Every state change ends in Refresh, which repaints at once.
 */
package scrabble;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;

import tools.ColorManager;
import tools.Logger;
import tools.OptionsController;

public class Player extends JPanel implements MouseListener
{
	/**
	 * Key under which the rack size is stored in the options; the constructor reads it with a
	 * default of 7.
	 */
	public static final String MAX_PLAYER_PIECES = new String("MAX_PLAYER_PIECES");

	public Player(EndGameListener cEndGameListener)
	{
		this(null,cEndGameListener);
	}

	/**
	 * Each call increments the shared counter and takes it as this player's id, so after
	 * resetPlayers the next player gets id 1 and the default name "Player 1". It also overwrites
	 * the static rack and square sizes for all players.
	 */
	public Player(String cName, EndGameListener cEndGameListener)
	{
		super(new GridLayout(0,1));

		mcEndGameListener = cEndGameListener;

		//read in options information
		mnMaxPieces = OptionsController.GetInstance().GetInt(Player.MAX_PLAYER_PIECES,7);
		mnBlockSize = OptionsController.GetInstance().GetInt(ScrabbleBoard.GRID_SQUARE_SIZE,30);

		// One square per rack slot plus a 5-pixel margin on each side, and 70 pixels above the
		// rack for name and score; with 7 pieces and 30-pixel squares this is 220 by 100.
		setPreferredSize(new Dimension(mnMaxPieces * mnBlockSize + 10,mnBlockSize + 70));

		//mouse events
		addMouseListener(this);

		//set the ID
		++player_count;
		mnId = player_count;

		//Set the name (if passed)  If not, make one up.
		if (cName == null)
			mcName = new String("Player " + mnId);
		else
			mcName = cName;

		//Default Score to 0
		mnScore = 0;

		//set up the array to hold the Pieces
		mcPieces = new Vector();
		mcLastWords = new Vector();

		// paintComponent skips all drawing when it receives a null Graphics.
		Refresh();
	}

	/**
	 * Sets every blank piece on the rack back to the '_' letter; the game calls this after a turn
	 * is rejected, so blanks lose the letters chosen for that move.
	 */
	public void ResetBlanks()
	{
		Logger cLog = new Logger(this,"ResetBlanks");
		
		cLog.LogDebug("Setting Blanks back to underscores.");
		
		for (int nPos = 0; nPos < mcPieces.size(); nPos++)
		{
			if (((Piece)mcPieces.elementAt(nPos)).isBlank())
				((Piece)mcPieces.elementAt(nPos)).setLetter('_');
		}
	}

	/**
	 * Returns the live list rather than a copy; NextPlayer reads it into the history and then
	 * clears it through this reference.
	 */
	public Vector GetLastWords()
	{
		return mcLastWords;
	}
	
	/**
	 * Copies into the existing list instead of replacing it, so any reference obtained from
	 * GetLastWords stays current.
	 */
	public void SetLastWords(Vector cWords)
	{
		mcLastWords.clear();
		mcLastWords.addAll(cWords);
	}

	public Piece GetSelectedPiece()
	{
		return mcSelectedPiece;
	}
	
	public void SetBlockSize(int nSize)
	{
	    mnBlockSize = nSize;
	}

	/**
	 * Only a piece already in this rack is accepted. A null or foreign piece leaves the old
	 * selection in place, which is what happens when a mouse press misses every slot.
	 */
	public void SetSelectedPiece(Piece cPiece)
	{
		if (mcPieces.contains(cPiece))
			mcSelectedPiece = cPiece;
		else
		{
			Logger cLog = new Logger(this,"SetSelectedPiece");
			cLog.LogDebug("Cannot Set :" + cPiece + " to selected Piece.  Not one of this player's pieces");
		}

		Refresh();
	}

	//sets all the pieces on the board back to non-placed
	public void resetCurrentPieces()
	{
		if (!(mcPieces.isEmpty()))
		{
			for (int nPos = 0; nPos < mcPieces.size(); nPos++)
				((Piece)mcPieces.elementAt(nPos)).setPosition(-1,-1);
		}
	}

	/**
	 * Restarts id numbering and re-reads the square size; the rack size is only refreshed by the
	 * next constructor.
	 */
	public static void resetPlayers()
	{
		player_count = 0;
		
		mnBlockSize = OptionsController.GetInstance().GetInt(ScrabbleBoard.GRID_SQUARE_SIZE,30);
	}

	public void setName(String cName)
	{
		// A null name is ignored and the current name is kept.
		if (cName != null)
			mcName = cName;

		Logger cLog = new Logger(this,"setName");
		cLog.LogTest("Name Changed to " + mcName);

		Refresh();
	}

	public String getName()
	{
		return mcName;
	}

	public int GetScore()
	{
		return mnScore;
	}

	public void Score(int nPoints)
	{
		mnScore += nPoints;

		Logger cLog = new Logger(this,"Score");
		cLog.LogTest(mcName + "'s Pieces: " + mcPieces.toString());

		Refresh();
	}

	/**
	 * Requests exactly the gap to a full rack, e.g. 4 pieces held with a maximum of 7 asks the bag
	 * for 3, then selects the first piece when the rack is not empty.
	 */
	public void GetMorePieces()
	{
		Logger cLog = new Logger(this,"GetMorePieces");

		cLog.LogDebug("Player Before Getting Pieces: " + toString());

		mcPieces.addAll(BagOfPieces.GetInstance().RequestPieces(mnMaxPieces - mcPieces.size()));

		cLog.LogDebug("Player After Getting Pieces: " + toString());

		if (! mcPieces.isEmpty())
			SetSelectedPiece((Piece)mcPieces.firstElement());
		else
			Refresh();
	}

	/**
	 * End-of-game penalty: subtracts the face value of every piece still held, so the score can
	 * drop below zero.
	 */
	public void Penalize()
	{
		if (! mcPieces.isEmpty())
		{
			for (int nPos = 0; nPos < mcPieces.size(); nPos++)
			{
				//subtract the points of each remaining piece
				mnScore -= ((Piece)mcPieces.elementAt(nPos)).getPoints();
			}
		}

		Refresh();
	}

	/**
	 * Adds the piece only while the rack is below the maximum; on false the piece stays with the
	 * caller.
	 */
	public boolean AddPiece(Piece cPiece)
	{
		boolean bSuccess = false;

		//if we don't have enough pieces
		if (mcPieces.size() < mnMaxPieces)
		{
			mcPieces.add(cPiece);

			bSuccess = true;
		}

		Refresh();

		return bSuccess;
	}

	/**
	 * All-or-nothing: the whole vector is added only if the total fits, e.g. 5 held plus 3 offered
	 * with a maximum of 7 adds none. On false the caller keeps the pieces, as ScrabbleGame returns
	 * them to the bag. The first piece is selected in both cases when the rack is not empty.
	 */
	public boolean AddPieces(Vector cPieces)
	{
		boolean bSuccess = false;
		
		Logger cLog = new Logger(this,"AddPieces");

		//if we don't have more than max pieces available
		if ((mcPieces.size() + cPieces.size()) <= mnMaxPieces)
		{
			bSuccess = true;
			mcPieces.addAll(cPieces);

			Refresh();
		}
		else
		{
			cLog.LogTest("Cannot add Pieces, too many");
			cLog.LogTest("Currently have: " + mcPieces.size() + " tried to add: " + cPieces.size() + " maximum is: " + mnMaxPieces);
		}

		cLog.LogDebug("CurrentPieces: " + mcPieces.toString());

		if (! mcPieces.isEmpty())
			SetSelectedPiece((Piece)mcPieces.firstElement());

		return bSuccess;
	}

	/**
	 * Throws IllegalArgumentException for a piece not in the rack. Emptying the rack gives +50
	 * while the bag still has pieces, otherwise it ends the game. The selection is cleared if the
	 * removed piece was selected.
	 */
	public void RemovePiece(Piece cPiece)
	{
		Logger cLog = new Logger(this,"RemovePiece");

		if (mcPieces.contains(cPiece))
		{
			mcPieces.remove(cPiece);

			//if they've run out while the bag still has pieces, they get a 50 point bonus
			if (mcPieces.isEmpty())
			{
				//IF THE BAG IS EMPTY, END THE GAME
				if (BagOfPieces.GetInstance().morePieces())
				{
					mnScore += 50;
					cLog.LogTest(mcName + " has used all their pieces, bonus of 50!!");
				}
				else
				{
					cLog.LogTest(mcName + " has used the last of the pieces.");
					// The listener runs before this player's selection is cleared and the panel
					// refreshed.
					mcEndGameListener.EndGame();
				}

				mcSelectedPiece = null;
			}
			else if (mcSelectedPiece == cPiece)
				mcSelectedPiece = null;

			Refresh();

			cLog.LogDebug(mcName + " has: " + mcPieces.size() + " pieces left");
		}
		else
		{
			throw new IllegalArgumentException("Player doesn't have Piece " + cPiece);
		}
	}

	//for mouse events
	public void mousePressed(MouseEvent cEvent)
	{
		//only the active player's own panel reacts
		if ((cEvent.getSource() == this) && (mbActivePlayer))
		{
			// GetPieceAt returns null on a miss, and SetSelectedPiece ignores null, so only a hit
			// changes the selection.
			if (cEvent.getButton() == MouseEvent.BUTTON1)
			{
				SetSelectedPiece(GetPieceAt(cEvent.getX(),cEvent.getY()));
			}
			else
			{
				//any other button just repaints
				Refresh();
			}
		}
	}
	public void mouseClicked(MouseEvent cEvent){}
	public void mouseReleased(MouseEvent cEvent){}
	public void mouseEntered(MouseEvent cEvent){}
	public void mouseExited(MouseEvent cEvent){}

	/**
	 * Releases the lists and the name; InitializePlayers calls this before discarding each player,
	 * and the object must not be used afterwards because mcPieces is null.
	 */
	public void destroy()
	{
		mcLastWords.clear();
		mcLastWords = null;
		removeMouseListener(this);
		mcSelectedPiece = null;
		mcPieces.clear();
		mcPieces = null;
		mcName = null;
	}

	public static int GetMaxPieces()
	{
		return mnMaxPieces;
	}

	public void Refresh()
	{
		// Paints synchronously through getGraphics instead of scheduling with repaint.
		update(getGraphics());

		Logger cLog = new Logger(this,"Refresh");
	}

	/**
	 * The slot index comes from subtracting the 5-pixel margin and dividing by the square size,
	 * e.g. x=70 with 30-pixel squares gives (70-5)/30 = 2, the third slot. y must fall within the
	 * one-square band ending 5 pixels above the bottom. The index counts positions in the vector,
	 * including pieces placed on the board, which are not drawn.
	 */
	public Piece GetPieceAt(int nX, int nY)
	{
		Piece cReturnPiece = null;

		Logger cLog = new Logger(this,"GetPieceAt");

		int nPieceIndex = (nX - 5) / mnBlockSize;

		cLog.LogDebug("Getting Piece At: (" + nX + "," + nY + ") =" + nPieceIndex);

		//if you have a piece at that slot and you clicked the bottom portion of the panel, that's the piece you get
		if ((nY < (getHeight() - 5)) && (nY > (getHeight() - mnBlockSize - 5)) && (mcPieces.size() > nPieceIndex))
		{
			cReturnPiece = (Piece)mcPieces.elementAt(nPieceIndex);
		}

		return cReturnPiece;
	}
	
	public void SetActivePlayer(boolean bActive)
	{
	    mbActivePlayer = bActive;
	    
	    Refresh();
	}

	/**
	 * Drawing order is background (white when active, dark gray otherwise), name and score, then
	 * the pieces still on the rack, then outlines for all mnMaxPieces slots, then a border. A
	 * piece keeps its vector index as its slot, so a piece placed on the board leaves a gap.
	 */
	public void paintComponent(Graphics cGraphics)
	{
		if (cGraphics != null)
		{
			if (mbActivePlayer)
				cGraphics.setColor(ColorManager.WHITE);
			else
				cGraphics.setColor(ColorManager.DARK_GRAY);
			
			cGraphics.fillRect(0,0,getWidth(),getHeight());
			
			cGraphics.setFont(BagOfPieces.PlayerFont());
			cGraphics.setColor(ColorManager.BLACK);

			if (mcName != null)
				cGraphics.drawString(mcName, 25, 25);

			cGraphics.drawString("Score: " + mnScore, 25, 50);

			if (mcPieces != null)
			{
				for (int nPos = 0; nPos < mcPieces.size(); nPos++)
				{
					//if we're not on the board...show it
					if ((((Piece)mcPieces.elementAt(nPos)).getX() < 0) || (((Piece)mcPieces.elementAt(nPos)).getY() < 0))
					{
						if (((Piece)mcPieces.elementAt(nPos)).GetImage() != null)
						{
							cGraphics.drawImage(((Piece)mcPieces.elementAt(nPos)).GetImage(),(nPos * mnBlockSize) + 5,getHeight() - mnBlockSize - 5,mnBlockSize,mnBlockSize,this);
						}
						else
						{
							cGraphics.setColor(BagOfPieces.ColorPiece());

							cGraphics.fillRect((nPos * mnBlockSize) + 5 + 2,getHeight() - mnBlockSize - 5 + 2, mnBlockSize - 4, mnBlockSize - 4);

							cGraphics.setColor(BagOfPieces.ColorPieceText());

							cGraphics.setFont(BagOfPieces.PieceFont());

							// The letter sits a third of a square in from the slot's left edge and
							// half a square above the bottom margin.
							cGraphics.drawString(((Piece)mcPieces.elementAt(nPos)).toString(), (nPos * mnBlockSize) + 5 + (mnBlockSize / 3), getHeight() - 5 - (mnBlockSize / 2));
						}

						cGraphics.setColor(BagOfPieces.ColorPieceText());

						cGraphics.setFont(BagOfPieces.PointsFont());

						// The point value goes near the slot's bottom-right corner: the slot's
						// right edge minus a quarter square.
						cGraphics.drawString("" + ((Piece)mcPieces.elementAt(nPos)).getPoints(), ((nPos + 1) * mnBlockSize) - (mnBlockSize/4), getHeight() - 5 - 5);

						//if this is the selected piece, highlight it
						if ((mcSelectedPiece == ((Piece)mcPieces.elementAt(nPos))) && (mbActivePlayer))
						{
							// Two nested outlines inset by 2 and 4 pixels mark the selection, and
							// only on the active player's panel.
							cGraphics.setColor(BagOfPieces.ColorPieceHighlight());

							cGraphics.drawRect((nPos * mnBlockSize) + 2 + 5, getHeight() - mnBlockSize + 2 - 5, mnBlockSize - 4, mnBlockSize - 4);
							cGraphics.drawRect((nPos * mnBlockSize) + 4 + 5, getHeight() - mnBlockSize + 4 - 5, mnBlockSize - 8, mnBlockSize - 8);
						}
					}
				}
			}

			//if I'm the active player, draw my slots blue, if not use black
			if (mbActivePlayer)
				cGraphics.setColor(ColorManager.BLUE);
			else
				cGraphics.setColor(ColorManager.BLACK);
			
			for (int nPos = 0; nPos < mnMaxPieces; nPos++)
				cGraphics.drawRect((nPos * mnBlockSize) + 5, getHeight() - mnBlockSize - 5, mnBlockSize, mnBlockSize);

			//draw a box around all of it
			if (mbActivePlayer)
				cGraphics.setColor(ColorManager.RED);
			else
				cGraphics.setColor(ColorManager.BLACK);
			
			cGraphics.drawRect(1,1,getWidth()-2,getHeight()-2);
		}
	}

	public String toString()
	{
		return new String("'" + mcName + "' Score=" + mnScore + " ID=" + mnId + " PIECES=" +mcPieces);
	}

	/**
	 * Static, so the last constructed player or resetPlayers sets these for every player.
	 */
	protected static int mnMaxPieces = 0;
	protected static int mnBlockSize = 0;
	protected static int player_count = 0;

	protected int mnId = 0;
	protected String mcName = null;
	protected int mnScore = 0;
	protected Vector mcPieces = null;
	protected Vector mcLastWords = null;
	/**
	 * Set only by SetSelectedPiece to a piece in mcPieces, and cleared by RemovePiece and destroy.
	 */
	protected Piece mcSelectedPiece = null;

	protected EndGameListener mcEndGameListener = null;
	
	protected boolean mbRefreshPieces = false;
	
	protected boolean mbActivePlayer = false;
}
