/*
 * Keeps the state of a Scrabble board and draws it in a Swing panel. The state is three lists:
 * every piece on the board, the pieces placed this turn, and the fixed special squares. Mouse
 * presses turn screen points into grid squares and then select, place or take back pieces through
 * the current Player. EndTurn checks that this turn's pieces lie in one line, collects the words
 * they form with pieces already on the board, and scores them. It asks the user to accept the
 * words, then credits the player and refills their rack. SetCurrentPlayer must be called before
 * any mouse press or EndTurn, since both use that player directly.
 */
package scrabble;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JPanel;

import tools.Logger;
import tools.MediaManager;
import tools.OptionsController;
import tools.UserPrompt;

/**
 * Grid coordinates are column X and row Y, counted from 0; a Piece's getX and getY hold its
 * square, not pixels.
 */
public class ScrabbleBoard extends JPanel
						 implements MouseListener
	//
	// This is the board that the pieces are placed on.
	//
	// It is made up of squares that the pieces can be on/off.
	// Except special squares, occupying a square is noted only by a Piece
	// being in maBoardPieces at that location.  If there is no such Piece,
	// that square is empty.
	//
{
	//
	// Prefs For Board
	//
	public static final String DICTIONARY = new String( "DICTIONARY" );
	/**
	 * Keys looked up in OptionsController: the size keys are read once in the constructor, and the
	 * image and color keys are read each time SetupDisplay runs.
	 */
	public static final String GRID_SQUARE_SIZE = new String( "GRID_SQUARE_SIZE" );
	public static final String BOARD_SIZE = new String( "BOARD_SIZE" );
	public static final String BACKGROUND_IMAGE = new String( "BACKGROUND_IMAGE" );
	public static final String BACKGROUND_COLOR = new String( "BACKGROUND_COLOR" );
	public static final String OVERLAY_COLOR = new String( "OVERLAY_COLOR" );

	/**
	 * Special squares are Pieces marked by one of these letters, with the Piece's points holding
	 * the multiplier, so 'W' with 3 points is a triple word square.
	 */
	public static final char scWordMultiplier		= 'W';
	public static final char scLetterMultiplier		= 'L';
	public static final char scCenterSquare			= 'C';

	public ScrabbleBoard( Applet cApplet )
	// Constructor.
	{
		// The applet is static and shared by every board, so a null argument keeps whatever applet
		// an earlier board stored.
		super();

		if( cApplet != null )
			scApplet = cApplet;

		maBoardPieces = new Vector();
		mcCurrentPieces = new Vector();

		// The board size must be known before InitializeSpecialSquares runs, because the special
		// squares are placed at fractions of it.
		mnBoardSize = OptionsController.GetInstance().GetInt( BOARD_SIZE, 15 );
		mnSquareSize = OptionsController.GetInstance().GetInt( GRID_SQUARE_SIZE, 30 );

		// With the defaults of 15 squares of 30 pixels, the preferred size is 450 by 450 pixels.
		setPreferredSize( new Dimension( mnBoardSize*mnSquareSize, mnBoardSize*mnSquareSize ) );

		InitializeSpecialSquares();
	}

	public void InitializeBoard()
	// Called to set up the Screens and piece locations for a new game
	{
		// Removing the listener before adding it keeps it registered once when InitializeBoard
		// runs for several games.
		removeMouseListener(this);
		addMouseListener(this);
		maBoardPieces.clear();

		mcCurrentPieces.clear();
		// While mbFirstTurn is set, EndTurn requires a piece on the center square and skips the
		// check that new pieces touch old ones.
		mbFirstTurn = true;
		mbNewTurn = true;

		SetupDisplay();
	}

	public void SetupDisplay()
	{
		// Each call reloads the background image and both colors from the options; the default
		// overlay is blue with alpha 50, so the background shows through it.
		mcBackground = MediaManager.LoadImage( OptionsController.GetInstance().GetString( BACKGROUND_IMAGE, "scrabble.background.gif" ), scApplet );
		mcOverlayColor = OptionsController.GetInstance().GetColor( OVERLAY_COLOR, new Color( 0, 0, 255, 50 ) );
		mcBackgroundColor = OptionsController.GetInstance().GetColor( BACKGROUND_COLOR, new Color( 100, 140, 200 ) );

		Refresh();
	}

	private void CheckForBlanks(Vector words)
	{
		// The prompt text is built before any blank gets its letter, so a blank still shows as '_'
		// in the word shown to the user.
		StringBuffer sbWordsMade = new StringBuffer();
		for(int i=0; i<words.size(); i++)
		{
			sbWordsMade.append(((Piece)words.elementAt(i)).getLetter());
		}

		UserPrompt cUP = null;
		for(int i=0; i<words.size(); i++)
		{
			// Only blanks still marked '_' are asked about, so a blank that already got its letter
			// on an earlier try at ending the turn is not asked about again.
			if(((Piece)words.elementAt(i)).isBlank() &&
				((Piece)words.elementAt(i)).getLetter() == '_')
			{
				// The first character of the upper-cased answer becomes the letter. An empty
				// answer or Cancel asks again.
				cUP = new UserPrompt();
				String sLetter = null;
				// This loop repeats only while PromptForString returns null.
				while (sLetter == null)
					sLetter = cUP.PromptForString(
					"You've used a BLANK Piece in your Pieces: "+sbWordsMade+".  What letter does it stand for?", "A");
				((Piece)words.elementAt(i)).setLetter(sLetter.toUpperCase().charAt(0));
				cUP = null;
			}
		}
	}

	public void EndTurn() throws EndTurnException
	// Called when player is finished with his/her Move.
	//  - check the placement and have the player accept the words made.
	//  - Add Score for all words made.
	//  - Remove the placed Pieces from the Player and give out more pieces
	//
	{
		// Sum of every word's score this turn; it is added to the player in one call near the end.
		int nScore = 0;
		// Set whenever a collected word takes in a piece that was already on the board; after the
		// first turn, a false value rejects the move as not connected.
		boolean bExtraPiecesOnBoard = false;
		Piece cPiece = null;
		Vector vWords = new Vector();
		Logger cLog = new Logger( this, "EndTurn" );
		// Set only for a pass on the first turn, so that mbFirstTurn stays set and the next player
		// still has to cover the center.
		boolean bPassing = false;

		if(!mcCurrentPieces.isEmpty())
		{

			// is there a piece in the center square
			if( mbFirstTurn && !CheckCenterSquare() )
			{
				throw new EndTurnException( "A Piece must be placed on the center square on the first turn" );
			}

			// Board pieces drawn into the main word, whether to fill a gap or to extend an end;
			// the gap error removes them so that its message lists this turn's pieces.
			Vector vExtraPieces = new Vector();
			cLog.LogTest("Newly placed pieces on Board: "+mcCurrentPieces);

			if(mcCurrentPieces.size() > 1)
			{
				// The gap walk below compares each piece with the one before it, so it depends on
				// this sort putting the pieces in order along their line.
				Collections.sort(mcCurrentPieces);

				CheckForBlanks(mcCurrentPieces);

				// The first two sorted pieces set the direction: an equal Y means a row, and
				// otherwise every X must match. For example, (3,7) and (4,7) make a row, while
				// (3,7) and (3,8) make a column.
				int nTest = 0;

				// All in a row?
				boolean bInRow =
						((Piece)mcCurrentPieces.elementAt(0)).getY() ==
						((Piece)mcCurrentPieces.elementAt(1)).getY();

				if(bInRow)
				{
					// Check for all pieces being in a single line next
					nTest = (((Piece)mcCurrentPieces.elementAt(0)).getY());
					for(int i=0; i<mcCurrentPieces.size(); i++)
					{
						if(((Piece)mcCurrentPieces.elementAt(i)).getY() != nTest)
						{
							throw new EndTurnException( "Letters must be in a single row or column!" );
						}
					}
				}
				else
				{
					// Check for all pieces being in a single line next
					nTest = (((Piece)mcCurrentPieces.elementAt(0)).getX());
					for(int i=0; i<mcCurrentPieces.size(); i++)
					{
						if(((Piece)mcCurrentPieces.elementAt(i)).getX() != nTest)
						{
							throw new EndTurnException( "Letters must be in a single row or column!" );
						}
					}
				}

				// Check all crossing words next
				Vector vTheirPiecesWord = null;
				int nTheirScore = 0;
				// Crossing words run across the line of play: for pieces in a row the walk goes up
				// and down the piece's column, and for a column it goes left and right along the
				// piece's row.
				Vector vPlacedPieces = (Vector)mcCurrentPieces.clone();

				for(int i=0; i<vPlacedPieces.size(); i++)
				{
					vTheirPiecesWord = new Vector();
					cPiece = (Piece)vPlacedPieces.elementAt(i);
					vTheirPiecesWord.add(cPiece);

					if(bInRow)
					{
						// On the edge square only one direction is walked; elsewhere both are, and
						// GetPieceAt returns null beyond the board, which also ends a walk.
						if(cPiece.getY() == 0)
						{
							for(int j=1; GetPieceAt(cPiece.getX(), cPiece.getY()+j)!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX(), cPiece.getY()+j));
						}
						else if(cPiece.getY() == mnBoardSize)
						{
							for(int j=1; GetPieceAt(cPiece.getX(), cPiece.getY()-j)!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX(), cPiece.getY()-j));
						}
						else
						{
							// Pieces below are appended first and pieces above after them, so the
							// list is out of order until the sort below.
							for(int j=1; GetPieceAt(cPiece.getX(), cPiece.getY()+j)!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX(), cPiece.getY()+j));
							for(int j=1; GetPieceAt(cPiece.getX(), cPiece.getY()-j)!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX(), cPiece.getY()-j));
						}
					}
					else
					{
						if(cPiece.getX() == 0)
						{
							for(int j=1; GetPieceAt(cPiece.getX()+j, cPiece.getY())!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX()+j, cPiece.getY()));
						}
						else if(cPiece.getX() == mnBoardSize)
						{
							for(int j=1; GetPieceAt(cPiece.getX()-j, cPiece.getY())!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX()-j, cPiece.getY()));
						}
						else
						{
							for(int j=1; GetPieceAt(cPiece.getX()+j, cPiece.getY())!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX()+j, cPiece.getY()));

							for(int j=1; GetPieceAt(cPiece.getX()-j, cPiece.getY())!=null; j++)
								vTheirPiecesWord.add(GetPieceAt(cPiece.getX()-j, cPiece.getY()));
						}
					}

					// A list holding only the placed piece means no crossing word was formed
					// there.
					if(vTheirPiecesWord.size() > 1)
					{
						Collections.sort(vTheirPiecesWord);
						bExtraPiecesOnBoard = true;
						vWords.add(CreateWordFrom(vTheirPiecesWord));

						nTheirScore = 0;
						// Letter multipliers count only for pieces placed this turn, because
						// GetLetterMultiplier returns 1 for any other piece.
						for(int j=0; j<vTheirPiecesWord.size(); j++)
							nTheirScore +=
									((Piece)vTheirPiecesWord.elementAt(j)).getPoints()*
										GetLetterMultiplier(
											((Piece)vTheirPiecesWord.elementAt(j)));

						cLog.LogTest("Score before word multiply: " + nTheirScore);
						// This is n times the multiplier of the placed piece's square; for
						// example, a crossing word worth 5 through a double word square becomes 5
						// + 5*(2-1) = 10.
						nTheirScore += (nTheirScore * (GetWordMultiplier(cPiece)-1));

						cLog.LogDebug("Score and Current Words Found: "+nTheirScore+","+vWords);
						nScore += nTheirScore;
					}
				}

				// Now check for gaps between the placed pieces,
				// filling them with pieces already on the board
				//

				int nMustBeX = -1;
				// The position of the last piece in the line, updated as the walk below moves
				// along the main word; -1 means the walk has not started yet.
				int nMustBeY = -1;
				Vector vCurrentLetters = (Vector)mcCurrentPieces.clone();
				Piece cIterCurrent = null;
				for(int i=0; i<vCurrentLetters.size(); i++)
				{
					cIterCurrent = (Piece)vCurrentLetters.elementAt(i);
					if(nMustBeX >= 0 && nMustBeY >= 0)
					{
						// The next piece is adjacent when it is at most one square past the last
						// position. The other coordinate is equal anyway, because the line check
						// has already passed.
						if(cIterCurrent.getX() <= nMustBeX+1 && cIterCurrent.getY() <= nMustBeY+1)
						{
							nMustBeX = cIterCurrent.getX();
							nMustBeY = cIterCurrent.getY();
							cLog.LogInfo(
							  "No gap.  Check Next: " +
								"gapX=" + nMustBeX + " " +
								"gapY=" + nMustBeY );
						}
						else
						{
							if(bInRow)
							{
								// Step one square along the line and require a board piece there
								// to fill the gap.
								nMustBeX++;
							}
							else
							{
								nMustBeY++;
							}

							Piece cNeighborPiece = GetPieceAt(nMustBeX, nMustBeY);

							//# ===========================================
							//# only check for null if gap found...
							//#
							if(cNeighborPiece == null)
							{
								// remove the pieces added to fill gaps before reporting
								for(int j=0; j<vExtraPieces.size(); j++)
								{
									cLog.LogInfo( "Removing '" + vExtraPieces.elementAt(j) + "' from Current Pieces" );
									vCurrentLetters.remove(vExtraPieces.elementAt(j));
								}

								throw new EndTurnException(
											"Spaces Between Letters are not allowed " +
											vCurrentLetters );
							}
							else
							{
								cLog.LogInfo(
									"Inserting '" + cNeighborPiece + "' at" +
									"(" + nMustBeX + "," + nMustBeY + "," + i + ")" );

								cLog.LogInfo(
								  "          Check Next: " +
									"gapX=" + nMustBeX + " " +
									"gapY=" + nMustBeY );

								// Inserting at i moves the current placed piece to i+1, so the
								// next pass compares it again with the square just filled. For
								// example, with placed pieces at X 3 and 6 in row 7 and board
								// pieces at 4 and 5, the walk inserts 4, then 5, then accepts 6.
								vCurrentLetters.insertElementAt(cNeighborPiece, i);
								vExtraPieces.add(cNeighborPiece);

								bExtraPiecesOnBoard = true;
							}

						}
					}
					else
					{
						cLog.LogInfo("Initialize gapfinder");
						nMustBeX = cIterCurrent.getX();
						nMustBeY = cIterCurrent.getY();

						cLog.LogInfo(
							"Initial gapX=" + nMustBeX + " " +
							"gapY=" + nMustBeY );

					}
				}

				// If we reach this point, no gaps were found.
				// Now extend the word with the pieces at both of its ends...
				//

				cLog.LogInfo(new String("CurrentLetters: " + vCurrentLetters));

				cLog.LogTest("Checking ends of Word now...");

				Piece cEndPiece = null;
				int nStart;

				if(bInRow)
				{
					// In a row, the walk goes left from the first letter, inserting each piece
					// found at the front, and right from the last letter, appending each, so the
					// list stays in left-to-right order.
					nStart = ((Piece)vCurrentLetters.elementAt(0)).getX();
					int nMaxX = ((Piece)vCurrentLetters.elementAt(vCurrentLetters.size()-1)).getX();
					int nLine = ((Piece)vCurrentLetters.elementAt(0)).getY();

					if(nStart != 0)
					{
						for(int i=1;
							GetPieceAt(nStart-i, nLine)!=null;
							i++)
						{
							cEndPiece = GetPieceAt(nStart-i, nLine);

							cLog.LogInfo(
								"Inserting '" + cEndPiece + "' at" +
								"(" + (nStart-i) + "," + nLine + ",0)" );

							vCurrentLetters.insertElementAt(cEndPiece, 0);
							vExtraPieces.add(cEndPiece);

							bExtraPiecesOnBoard = true;
						}
					}

					// Pieces past the last letter are appended in order, so the main word reads
					// from first square to last.
					if(nMaxX != mnBoardSize)
					{
						for(int i=1;
							GetPieceAt(nMaxX+i, nLine)!=null;
							i++)
						{
							cEndPiece = GetPieceAt(nMaxX+i, nLine);

							cLog.LogInfo(
								"Inserting '" + cEndPiece + "' at" +
								"(" + (nMaxX+i) + "," + nLine + "," + vCurrentLetters.size() + ")" );

							vCurrentLetters.insertElementAt(cEndPiece, vCurrentLetters.size());
							vExtraPieces.add(cEndPiece);

							bExtraPiecesOnBoard = true;
						}
					}


				}
				else
				{
					// In the column case nStart holds a Y value and nLine holds an X value, so the
					// GetPieceAt arguments below are given as (nLine, nStart).
					nStart = ((Piece)vCurrentLetters.elementAt(0)).getY();
					int nMaxY = ((Piece)vCurrentLetters.elementAt(vCurrentLetters.size()-1)).getY();

					int nLine = ((Piece)vCurrentLetters.elementAt(0)).getX();
					if(nStart != 0)
					{
						for(int i=1;
							GetPieceAt(nLine, nStart-i)!=null;
							i++)
						{
							cEndPiece = GetPieceAt(nLine, nStart-i);

							cLog.LogInfo(
								"Inserting '" + cEndPiece + "' at" +
								"(" + nLine + "," + (nStart-i) + ",0)"  );

							vCurrentLetters.insertElementAt(cEndPiece, 0);
							vExtraPieces.add(cEndPiece);

							bExtraPiecesOnBoard = true;
						}
					}

					if(nMaxY != mnBoardSize)
					{
						for(int i=1;
							GetPieceAt(nLine, nMaxY+i)!=null;
							i++)
						{
							cEndPiece = GetPieceAt(nLine, nMaxY+i);

							cLog.LogInfo(
								"Inserting '" + cEndPiece + "' at" +
								"(" + nLine + "," + (nMaxY+i) + "," + vCurrentLetters.size() + ")" );

							vCurrentLetters.insertElementAt(cEndPiece, vCurrentLetters.size());
							vExtraPieces.add(cEndPiece);

							bExtraPiecesOnBoard = true;
						}
					}
				}

				// All letter values are summed first, and then each placed piece's word multiplier
				// is applied in turn, so the multipliers compound. For example, a sum of 8 with
				// one double and one triple word square gives 8, then 16, then 48.
				int nThisScore = 0;
				for(int i=0; i<vCurrentLetters.size(); i++)
				{
					cPiece = (Piece)vCurrentLetters.elementAt(i);
					nThisScore += cPiece.getPoints()*GetLetterMultiplier(cPiece);
					cLog.LogInfo("score after letter: "+cPiece+"="+nThisScore);
				}
				for(int i=0; i<vCurrentLetters.size(); i++)
				{
					cPiece = (Piece)vCurrentLetters.elementAt(i);
					nThisScore += (nThisScore * (GetWordMultiplier(cPiece)-1));
					cLog.LogInfo("score after letter: "+cPiece+"="+nThisScore);
				}

				// The main word is added after the crossing words, so it comes last in vWords.
				vWords.add(CreateWordFrom(vCurrentLetters));
				cLog.LogTest("Score and Current Words Found: "+nThisScore+","+vWords);

				nScore += nThisScore;

			}
			else
			{
				// With a single piece there is no line direction, so the word along its row and
				// the word along its column are both built around it.
				CheckForBlanks(mcCurrentPieces);

				// Stays true only when neither the row nor the column gives a word of two or more
				// letters; the piece is then scored on its own.
				boolean bExtraHit = true;
				int nX = 0;
				int nY = 0;
				cPiece = null;

				// The list starts with just the placed piece; pieces to its left are put at the
				// front and pieces to its right appended.
				Vector vLetters = (Vector)mcCurrentPieces.clone();

				Piece cNeighborPiece = (Piece)vLetters.elementAt(0);
				nX = cNeighborPiece.getX();
				nY = cNeighborPiece.getY();

				if(nX != 0)
				{
					for(int i=1;
						GetPieceAt(nX-i, nY)!=null;
						i++)
					{
						cNeighborPiece = GetPieceAt(nX-i, nY);

						cLog.LogInfo(
							"Inserting '" + cNeighborPiece + "' at" +
							"(" + (nX-i) + "," + nY + ",0)" );

						vLetters.insertElementAt(cNeighborPiece, 0);
						vExtraPieces.add(cNeighborPiece);

						bExtraPiecesOnBoard = true;
					}
				}

				if(nX != mnBoardSize)
				{
					for(int i=1;
						GetPieceAt(nX+i, nY)!=null;
						i++)
					{
						cNeighborPiece = GetPieceAt(nX+i, nY);

						cLog.LogInfo(
							"Inserting '" + cNeighborPiece + "' at" +
							"(" + (nX+i) + "," + nY + "," + vLetters.size() + ")" );

						vLetters.insertElementAt(cNeighborPiece, vLetters.size());
						vExtraPieces.add(cNeighborPiece);

						bExtraPiecesOnBoard = true;
					}
				}

				// A row word of two or more letters is scored. vLetters is then reset to the
				// single piece so that the column walk starts again from it.
				if(vLetters.size() > 1)
				{
					int nThisScore = 0;
					for(int i=0; i<vLetters.size(); i++)
					{
						cPiece = (Piece)vLetters.elementAt(i);
						nThisScore += cPiece.getPoints()*GetLetterMultiplier(cPiece);
						cLog.LogInfo("score after letter: "+cPiece+"="+nThisScore);
					}

					for(int i=0; i<vLetters.size(); i++)
					{
						cPiece = (Piece)vLetters.elementAt(i);
						nThisScore +=
							(nThisScore * (GetWordMultiplier(cPiece)-1));

						cLog.LogInfo("score after letter: "+cPiece+"="+nThisScore);
					}

					vWords.add(CreateWordFrom(vLetters));

					cLog.LogInfo("Score and Current Words Found: "+nThisScore+","+vWords);

					nScore += nThisScore;

					bExtraHit = false;

					vLetters = (Vector)mcCurrentPieces.clone();
				}

				// Pieces above are put at the front and pieces below appended, so the column word
				// reads from top to bottom.
				if(nY != 0)
				{
					cNeighborPiece = null;
					for(int i=1;
						GetPieceAt(nX, nY-i)!=null;
						i++)
					{
						cNeighborPiece = GetPieceAt(nX, nY-i);

						cLog.LogTest(
							"Inserting '" + cNeighborPiece + "' at" +
							"(" + nX + "," + (nY-i) + ",0)" );

						vLetters.insertElementAt(cNeighborPiece, 0);
						vExtraPieces.add(cNeighborPiece);

						bExtraPiecesOnBoard = true;
					}
				}

				if(nY != mnBoardSize)
				{
					cNeighborPiece = null;
					for(int i=1;
						GetPieceAt(nX, nY+i)!=null;
						i++)
					{
						cNeighborPiece = GetPieceAt(nX, nY+i);

						cLog.LogInfo(
							"Inserting '" + cNeighborPiece + "' at" +
							"(" + nX + "," + (nY+i) + "," + vLetters.size() + ")" );

						vLetters.insertElementAt(cNeighborPiece, vLetters.size());
						vExtraPieces.add(cNeighborPiece);

						bExtraPiecesOnBoard = true;
					}
				}

				if(vLetters.size() > 1)
				{
					int nThisScore = 0;
					for(int i=0; i<vLetters.size(); i++)
					{
						cPiece = (Piece)vLetters.elementAt(i);
						nThisScore += cPiece.getPoints()*GetLetterMultiplier(cPiece);
						cLog.LogInfo("score after letter: "+cPiece+"="+nThisScore);
					}
					for(int i=0; i<vLetters.size(); i++)
					{
						cPiece = (Piece)vLetters.elementAt(i);
						nThisScore +=
							(nThisScore * (GetWordMultiplier(cPiece)-1));

						cLog.LogInfo("score after letter: "+cPiece+"="+nThisScore);
					}

					vWords.add(CreateWordFrom(vLetters));
					cLog.LogInfo("Score and Current Words Found: "+nThisScore+","+vWords);
					nScore += nThisScore;

					vLetters = (Vector)mcCurrentPieces.clone();

					bExtraHit = false;
				}

				// A lone letter scores its points times its letter multiplier, plus its points
				// times (word multiplier - 1). For example, 4 points on a triple word square gives
				// 4 + 8 = 12, and on a double letter square gives 8 + 0 = 8.
				if(bExtraHit)
				{
					cPiece = ((Piece)vLetters.elementAt(0));
					nScore += cPiece.getPoints()* GetLetterMultiplier(cPiece);
					nScore += cPiece.getPoints()* (GetWordMultiplier(cPiece)-1);
					cLog.LogInfo("Score for single letter word: "+cPiece);
				}
			}

			// On the first turn the center square rule takes the place of the connection rule.
			if(!mbFirstTurn)
			{
				if(!bExtraPiecesOnBoard)
				{
					throw new EndTurnException( "New Pieces are not Connected to other pieces on board!" );
				}

			}

			cLog.LogDebug( "Player's Placed Pieces: " + mcCurrentPieces );
			cLog.LogDebug("Accept Created words: "+vWords+"?");

			// Under an applet the acceptance dialog is tied to that applet; otherwise a plain
			// prompt is shown. If the user refuses, an exception is thrown before any score or
			// rack change, so the placed pieces stay where they are and the player can adjust
			// them.
			UserPrompt cUP = new UserPrompt();

			if(scApplet!=null)
			{
				if(!cUP.AppletPromptForAcceptWords( vWords, scApplet ))
					throw new EndTurnException( "Words were not accepted.  Please Fix Accordingly." );
			}
			else if(!cUP.PromptForAcceptWords( vWords ))
			{
				throw new EndTurnException( "Words Were Not Accepted.  Please Fix Accordingly" );
			}
			cUP = null;

			//# ======================================================
			//# words are valid and/or user has accepted this, so save them

			mcCurrentPlayer.SetLastWords( vWords );

		}
		else
		{
			// An empty list of placed pieces is a pass; it still goes through the score and refill
			// step below with a score of 0.
			if(mbFirstTurn)
				bPassing = true;

			cLog.LogTest("PLAYER IS PASSING ON THIS TURN");
			UserPrompt cUP = new UserPrompt();
			if(!cUP.PromptForYesNo("Are you sure you want to pass on this turn?"))
			{
				// Refusing the pass throws, so the turn does not end and the player stays on the
				// board.
				throw new EndTurnException("pass");
			}
			cUP = null;
		}

		if(nScore >= 0)
		{
			// Clearing mcCurrentPieces leaves the pieces in maBoardPieces as fixed board pieces:
			// they are no longer highlighted, can no longer be taken back, and get no multipliers
			// later.
			mcCurrentPlayer.Score( nScore );
			cLog.LogInfo("Removing Active Pieces from player and Finalizing turn");
			Piece cBoardPiece = null;
			for(int i=0; i<mcCurrentPieces.size(); i++)
			{
				cBoardPiece = (Piece)mcCurrentPieces.elementAt(i);
				mcCurrentPlayer.RemovePiece( cBoardPiece );
			}
			mcCurrentPieces.clear();

			mcCurrentPlayer.GetMorePieces();
		}

		//
		// New turn...
		//
		if(mbFirstTurn)
		if(!bPassing)
		{
			// The first turn ends only when pieces were played; a first-turn pass keeps the center
			// requirement for the next player.
			mbFirstTurn = false;
		}

		Refresh();
	}

	public void PlacePieceAt( Piece cPiece, Point cAt )
	//
	// Places a Piece cPiece at cAt
	//
	// cAt represents the grid location
	//
	// Adds the Piece object to the board pieces
	//
	{
		Logger cLog = new Logger( this, "PlacePieceAt" );
		cLog.LogInfo( "Placing Piece: " + cPiece + " at " + cAt.toString() );

		//
		// If this is already an active piece, remove it from the current pieces and add it again
		//

		if( mcCurrentPieces.contains( cPiece ) )
		{
			// Removing the piece before the add below keeps a piece that is moved within the same
			// turn from appearing twice in mcCurrentPieces.
			cLog.LogTest( "Piece " + cPiece + " is active remove from current and add again" );
			mcCurrentPieces.remove( cPiece );
		}

		// Moving an active piece only changes its coordinates, so its old square reads as empty
		// from then on.
		cPiece.setPosition( (int)cAt.getX(), (int)cAt.getY() );

		// The contains check keeps one entry per piece in maBoardPieces when a piece is moved.
		if(!maBoardPieces.contains(cPiece))
			maBoardPieces.add( cPiece );

		// The list gets the player's selected piece; when called from mousePressed, that is the
		// same object as cPiece.
		mcCurrentPieces.add( mcCurrentPlayer.GetSelectedPiece() );

		this.update(getGraphics());
	}

	public void RemovePieceAt( Point cAt )
	//
	// Removes a piece at location cAt
	//
	// cAt must not be null, represents grid position
	//
	// Removes the Piece object from the board pieces
	//
	{
		// Only maBoardPieces changes here; mcCurrentPieces and the piece's own position are left
		// as they are.
		Piece cPiece = GetPieceAt( cAt );

		if( cPiece == null )
			new Logger( this, "RemovePieceAt" ).LogTest( new String( "No Piece at " + cAt.toString() ) );
		else
			maBoardPieces.remove( cPiece );
	}

	public Piece GetPieceAt( Point cAt )
	//
	// Get the Piece at Location cAt
	//
	// cAt represents grid location, not screen location
	//
	// No piece there returns null.
	//
	{
		return( GetPieceAt( (int)cAt.getX(), (int)cAt.getY() ) );
	}

	public Piece GetPieceAt( int nH, int nV )
	//
	// Returns Object at Location (nH,nV)
	//
	{
		Piece cData = null;
		boolean bFoundIt = false;

		// Coordinates from 0 through mnBoardSize inclusive are searched; anything else is logged
		// and returns null, which ends the neighbor walks in EndTurn.
		if( nH < 0 ||
			nV < 0	||
			nH > mnBoardSize ||
			nV > mnBoardSize )
			new Logger( this, "GetPieceAt" ).LogInfo( new String( "Checked Piece outside of Boundaries, return null" ) );
		else
		{
			// A linear scan that stops at the first piece whose X and Y both match.
			for( int i=0; (i<maBoardPieces.size()) && (!bFoundIt); i++ )
				{
				cData = (Piece)maBoardPieces.elementAt( i );

				if( cData.getX() == nH )
					if( cData.getY() == nV )
						bFoundIt = true;
				}

			if( !bFoundIt )
				cData = null;
			}

		return( cData );
	}

	public Piece GetSpecialSquareAt( int nH, int nV )
	//
	// Gets a Special Square Object at nH, nV
	//
	// null if empty square or error
	//
	{
		Piece cGraphic = null;
		boolean bFoundIt = false;

		// Uses the same bounds as GetPieceAt, but searches only the special squares list.
		if( nH < 0 ||
			nV < 0	||
			nH > mnBoardSize ||
			nV > mnBoardSize )
			new Logger( this, "GetSpecialSquareAt" ).LogInfo( new String( "Checked Piece outside of Boundaries, return null" ) );
		else
		{
			for( int i=0; (i<mcSpecialSquares.size()) && (!bFoundIt); i++ )
				{
				cGraphic = (Piece)mcSpecialSquares.elementAt( i );

				if( cGraphic.getX() == nH )
					if( cGraphic.getY() == nV )
						bFoundIt = true;
				}

			if( !bFoundIt )
				cGraphic = null;
			}

		return( cGraphic );
	}

	public Player GetCurrentPlayer()
	//
	//	Return the current player's info (Pieces and Score)
	//
	{
		return( mcCurrentPlayer );
	}

	public void SetCurrentPlayer( Player cPlayer )
	//
	// Tells Board whose turn it currently is
	//
	{
		// Every mouse press and EndTurn read this player, so it must be set before the board takes
		// input.
		mcCurrentPlayer = cPlayer;
	}

	//
	//-----------------------------------------------------------------------------
	//////////////// MOUSE LISTENER METHODS ////////////////////
	//-----------------------------------------------------------------------------
	//

	public void mousePressed( MouseEvent cME )
	//
	// Left click: select a piece placed this turn, or place the
	//             selected piece on an empty square
	// Right click: take a piece placed this turn off the board
	//
	{
		Point cScreenCoords = cME.getPoint();
		// Integer division by the square size maps a pixel to its square; see ToGridPoint.
		Point cCoords = ToGridPoint( cScreenCoords );
		Logger cLog = new Logger( this, "mousePressed" );
		cLog.LogInfo( "MousePressed: (" + (int)cCoords.getX() + "," + (int)cCoords.getY() + ")" );
		Piece cPiece = GetPieceAt( cCoords );

		// Left click on an active piece selects it for moving, left click on an empty square
		// places the selected piece, and left click on a fixed piece does nothing.
		if( cME.getButton() == MouseEvent.BUTTON1 )
			{
			//
			//	LEFT BUTTON: Move a Piece to the Square
			//
			if( cPiece != null )
				if( mcCurrentPieces.contains( cPiece ) )
				{
				mcCurrentPlayer.SetSelectedPiece( cPiece );
				cLog.LogInfo( "Selected an active piece: " + cPiece.toString() );
				}
				else
				{
				cLog.LogInfo( "Already a piece at that square: " + cPiece.toString() );
				}
			else
			{
				if( mcCurrentPlayer.GetSelectedPiece() == null )
					cLog.LogInfo( "No Piece Currently Selected" );
				else
					PlacePieceAt( mcCurrentPlayer.GetSelectedPiece(), cCoords );

				// Lets the player's view show the change in selection or rack.
				mcCurrentPlayer.Refresh();
			}
		}
		else if( cME.getButton() == MouseEvent.BUTTON2 )
		{
			//
			//	MIDDLE BUTTON: does nothing
			//
			cLog.LogInfo( "middle click does nothing" );
		}
		else if( cME.getButton() == MouseEvent.BUTTON3 )
		{
			//	RIGHT BUTTON: Delete a piece
			cLog.LogInfo( "right click, delete piece if it's there" );
			// Only pieces placed this turn can be taken back. The piece stays in maBoardPieces,
			// but at (-1,-1) it is outside GetPieceAt's range, so its square reads as empty and
			// DrawPieces places it above and to the left of the panel's origin.
			if( cPiece != null )
			{
				if( mcCurrentPieces.contains(cPiece) )
				{
					mcCurrentPieces.remove(cPiece);
					cPiece.setPosition( -1, -1 );
					mcCurrentPiece = mcCurrentPlayer.GetSelectedPiece();
				}

				mcCurrentPlayer.Refresh();

				this.update(getGraphics());
			}
		}
	}

	/**
	 * These events are not used; the empty bodies are required by MouseListener.
	 */
	public void mouseClicked( MouseEvent cME ) { }
	public void mouseReleased( MouseEvent cME ) { }
	public void mouseEntered( MouseEvent cME ) { }
	public void mouseExited( MouseEvent cME ) { }


	//
	//-----------------------------------------------------------------------------
	//////////////// OVERRIDDEN METHOD FUNCTIONS ////////////////////
	//-----------------------------------------------------------------------------
	//

	public void UpdateScreen( Graphics2D cG )
	//
	// Called by paintComponent
	//
	{
		// Layers are drawn from back to front, so pieces cover the special squares, which cover
		// the grid.
		DrawBoard( cG );
		DrawGrid( cG );
		DrawSpecialSquares( cG );
		DrawPieces( cG );
	}

	public void paintComponent( Graphics cG )
	//
	// Called by Java Virtual Machine
	//
	// This in turn calls UpdateScreen(Graphics)... shouldn't need to be called...
	//
	{
		Logger cLog = new Logger(this, "paintComponent");
		if(cG != null)
		{
			// The piece font is set once here, so text drawn without its own font uses it.
			cG.setFont( BagOfPieces.PieceFont() );

			UpdateScreen( (Graphics2D)cG );
		}
	}

	public void Refresh()
	//
	// Calls update
	//
	{
		// Paints at once through update instead of queuing a repaint.
		update(getGraphics());
	}

	public static Applet GetApplet()
	{
		// Returns the applet shared by every board, or null if none was ever passed in.
		return(scApplet);
	}

	//
	//-----------------------------------------------------------------------------
	//////////////// PRIVATE DATA MEMBERS ////////////////////
	//-----------------------------------------------------------------------------
	//

	protected Vector maBoardPieces = null;
	/**
	 * Set by InitializeBoard and cleared by the first EndTurn that plays pieces.
	 */
	protected boolean mbFirstTurn = false;
	protected boolean mbNewTurn = false;

	protected Vector mcCurrentPieces = null;		// the pieces placed on the board this turn

	/**
	 * Number of squares along each side; the pixel size is this times mnSquareSize.
	 */
	protected int mnBoardSize = 0;
	/**
	 * Width and height of one square in pixels; used both to draw and to map mouse points to
	 * squares.
	 */
	protected int mnSquareSize = 0;

	protected Image mcBackground = null;		// may or may not have an image

	protected Vector mcSpecialSquares = null;		// the multiplier and center squares

	protected Player mcCurrentPlayer = null;

	protected Piece mcCurrentPiece = null;

	protected Color mcBackgroundColor = null;
	protected Color mcOverlayColor = null;

	/**
	 * Static, so it is shared by every board; EndTurn uses its presence to choose the applet
	 * dialog.
	 */
	protected static Applet scApplet = null;

	//
	//-----------------------------------------------------------------------------
	//////////////// PROTECTED FUNCTIONS ////////////////////
	//-----------------------------------------------------------------------------
	//

	protected void DrawBoard( Graphics2D cG )
	{
		Logger cLog = new Logger( this, "DrawBoard" );
		cLog.LogInfo( "Drawing Board ..." );

		// The solid fill shows wherever the background image is missing or transparent.
		cG.setColor( mcBackgroundColor );
		cG.fillRect( 0, 0, mnBoardSize*mnSquareSize, mnBoardSize*mnSquareSize );

		cLog.LogInfo( "Filled Background with (120,120,50)" );

		if( mcBackground != null )
		{
			// The image is stretched to the panel's current size, which can differ from the
			// board's pixel size.
			cG.drawImage(mcBackground, 0, 0, getWidth(), getHeight(), this);

			cLog.LogTest( "Drew Background Image to screen" );
		}
	}

	protected void DrawGrid( Graphics2D cG )
	// Once background is done, this draws the squares and lines onto them.
	{
		Logger cLog = new Logger( this, "DrawGrid" );

		int i=0, j=0;
		int x=0, y=0;

		// The translucent overlay tints both the background color and the image drawn before it.
		if( mcOverlayColor != null )
		{
			cG.setColor( mcOverlayColor );
			cG.fillRect( 0, 0, mnBoardSize*mnSquareSize, mnBoardSize*mnSquareSize );
		}

		cLog.LogInfo( "Drawing Grid ..." );

		// Each pass draws a white line one pixel before a black one, both vertical and horizontal
		// and across the whole board. For example, with 30-pixel squares, column 2 gets white at
		// x=59 and black at x=60.
		for( i=0; i<mnBoardSize; i++ )
		for( j=0; j<mnBoardSize; j++ )
			{
			x = i * mnSquareSize;
			y = j * mnSquareSize;

			cG.setColor( new Color( 255, 255, 255 ) );
			cG.drawLine( x-1, 0, x-1, mnBoardSize*mnSquareSize );
			cG.drawLine( 0, y-1, mnBoardSize*mnSquareSize, y-1 );
			cG.setColor( new Color( 0, 0, 0 ) );
			cG.drawLine( x, 0, x, mnBoardSize*mnSquareSize );
			cG.drawLine( 0, y, mnBoardSize*mnSquareSize, y );
			}

	 }

	protected void DrawSpecialSquares( Graphics2D cG )
	// Once background and Grid drawn onto screen, draw all the special objects like Word multipliers...
	{
		Logger cLog = new Logger( this, "DrawSpecialSquares" );
		if( cG != null )
		{
			cLog.LogInfo( "Drawing Squares ..." );
			int i=0;
			int ax=0, ay=0;
			int nXOff=0, nYOff=0;

			Piece cPiece = null;
			Image cPieceImage = null;

			for( i=0; i<mcSpecialSquares.size(); i++ )
				{
				cPiece = (Piece)mcSpecialSquares.elementAt( i );

				// The offsets stay 0, so each square is drawn exactly at its grid position times
				// the square size.
				ax = cPiece.getX() * mnSquareSize;
				ay = cPiece.getY() * mnSquareSize;

				cPieceImage = cPiece.GetImage();

				if( cPieceImage != null )
					{
					cG.drawImage( cPieceImage,
								  ax - nXOff, ay - nYOff,
								  mnSquareSize, mnSquareSize,
								  this );
					}
				else
					{
					// The color is chosen by the square's letter, then by its points: 2 takes the
					// x2 color and any other value the x3 color.
					if( cPiece.getLetter() == scWordMultiplier )
						{
						if( cPiece.getPoints() == 2 )
							cG.setColor( BagOfPieces.ColorW2() );
						else
							cG.setColor( BagOfPieces.ColorW3() );
						}
					else if( cPiece.getLetter() == scLetterMultiplier )
						{
						if( cPiece.getPoints() == 2 )
							cG.setColor( BagOfPieces.ColorL2() );
						else
							cG.setColor( BagOfPieces.ColorL3() );
						}
					else if( cPiece.getLetter() == scCenterSquare )
						cG.setColor( BagOfPieces.ColorCenter() );
					else
						cG.setColor( BagOfPieces.ColorSpecial() );

					// The fill is inset 2 pixels on each side so the grid lines stay visible; the
					// label is the square's text followed by its points.
					cG.fillRect( ax - nXOff + 2 , ay - nYOff + 2,
								 mnSquareSize-4, mnSquareSize-4 );

					cG.setColor( BagOfPieces.ColorSpecialText() );

					cG.drawString( cPiece.toString() + cPiece.getPoints(),
								 ax - nXOff + mnSquareSize/8, ay - nYOff + (2*mnSquareSize/3) );
					}

				}
			cLog.LogInfo( "Drew squares onto Board" );
			}
		else
			cLog.LogWarning( "Not Drawing Squares, Graphics Is Null" );
	}

	protected void DrawPieces( Graphics2D cG )
	//
	// Draws all the pieces in maBoardPieces at their grid locations
	//
	{
		Logger cLog = new Logger( this, "DrawPieces" );
		if( cG != null )
		{
			cLog.LogInfo( "Drawing Pieces ..." );
			int i=0;
			int ax=0, ay=0;
			int nXOff=0, nYOff=0;

			Piece cPiece = null;
			Image cPieceImage = null;

			for( i=0; i<maBoardPieces.size(); i++ )
				{
				cPiece = (Piece)maBoardPieces.elementAt( i );

				ax = cPiece.getX() * mnSquareSize;
				ay = cPiece.getY() * mnSquareSize;

				cLog.LogInfo( "Drawing Piece: " + cPiece.toString() + " at x:" + ax + " y:" + ay );

				cPieceImage = cPiece.GetImage();

				if( cPieceImage != null )
					{
					cG.drawImage( cPieceImage,
								  ax + nXOff, ay + nYOff,
								  mnSquareSize, mnSquareSize,
								  this );

					// Blanks get their letter drawn over the image, since the image alone would
					// not show the chosen letter.
					if(cPiece.isBlank())
					{
						cG.setColor(BagOfPieces.ColorPieceText());
						cG.setFont(BagOfPieces.PieceFont());
						cG.drawString( cPiece.toString(),
									   ax+nXOff + mnSquareSize/3, ay+nYOff + (2*mnSquareSize/3) );
					}
					}
				else
					{
					// Without an image, a tile is drawn 3 pixels inside the square, with its text
					// about a third of the way in and two thirds down.
					cG.setColor( BagOfPieces.ColorPiece() );
					cG.fillRect( ax + nXOff + 3 , ay + nYOff + 3,
								 mnSquareSize-6, mnSquareSize-6 );

					cG.setColor( BagOfPieces.ColorPieceText() );
					cG.setFont( BagOfPieces.PieceFont() );
					cG.drawString( cPiece.toString(),
								   ax+nXOff + mnSquareSize/3, ay+nYOff + (2*mnSquareSize/3) );

					if(cPiece.isBlank())
					{
						cG.setColor(BagOfPieces.ColorPieceText());
						cG.setFont(BagOfPieces.PieceFont());
						// A blank also gets '_' drawn at the same spot as its letter.
						cG.drawString( "_",
									   ax+nXOff + mnSquareSize/3, ay+nYOff + (2*mnSquareSize/3) );
					}
					}

				cG.setColor( BagOfPieces.ColorPieceText() );
				cG.setFont( BagOfPieces.PointsFont() );
				// The points go near the lower right corner; with 30-pixel squares that is 21
				// pixels across and 24 down.
				cG.drawString( cPiece.getPoints() + "",
							   ax+nXOff + ((5*mnSquareSize)/7), ay+nYOff + ((4*mnSquareSize)/5) );

				// The double outline marks pieces placed this turn, which are the ones a right
				// click can take back.
				if( mcCurrentPieces.contains( cPiece ) )
					{
					cG.setColor( BagOfPieces.ColorPieceHighlight() );
					cG.drawRect( ax+nXOff+1, ay+nYOff+1, mnSquareSize-2, mnSquareSize-2 );
					cG.drawRect( ax+nXOff+2, ay+nYOff+2, mnSquareSize-4, mnSquareSize-4 );
					}

				}
			}
		else
			cLog.LogWarning( "Not Drawing Pieces, Graphics Is Null" );
	}

	protected void InitializeSpecialSquares()
	//
	// Sets up the special squares of the board: the center square
	// and the word and letter multipliers.
	//
	{
		Logger cLog = new Logger( this, "InitializeSpecialSquares" );
		mcSpecialSquares = new Vector();
		try
		{
			// With 15 squares: center at (7,7), double word at (3,3), triple word at (11,3),
			// double letter at (3,11) and triple letter at (11,11). The center has 2 points, so
			// GetWordMultiplier treats it as a double word square.
			int nStartLoc = mnBoardSize/2;
			Piece cPiece = new Piece( 2, scCenterSquare, "center.gif" );
			cPiece.setPosition( nStartLoc, nStartLoc );
			mcSpecialSquares.add( cPiece );
			nStartLoc = mnBoardSize/4;
			cPiece = new Piece( 2, scWordMultiplier, "wx2.gif" );
			cPiece.setPosition( nStartLoc, nStartLoc );
			mcSpecialSquares.add( cPiece );
			cPiece = new Piece( 3, scWordMultiplier, "wx3.gif" );
			cPiece.setPosition( 3*mnBoardSize/4, mnBoardSize/4 );
			mcSpecialSquares.add( cPiece );
			cPiece = new Piece( 2, scLetterMultiplier, "lx2.gif" );
			cPiece.setPosition( mnBoardSize/4, 3*mnBoardSize/4 );
			mcSpecialSquares.add( cPiece );
			nStartLoc = 3*mnBoardSize/4;
			cPiece = new Piece( 3, scLetterMultiplier, "lx3.gif" );
			cPiece.setPosition( nStartLoc, nStartLoc );
			mcSpecialSquares.add( cPiece );
		}
		catch( Exception cExc )	{ cLog.LogWarning("ERROR LOADING SPECIAL SQUARE GRAPHICS"); cLog.LogDebug(cExc); }
	}

	//
	//-----------------------------------------------------------------------------
	//////////////// PRIVATE FUNCTIONS ////////////////////
	//-----------------------------------------------------------------------------
	//

	protected Point ToGridPoint( Point cScreen )
	//
	// Convert a screen coordinate to its associated grid coordinate.
	//
	{
		Point cGrid = new Point();
		// For example, the pixel (95,40) with 30-pixel squares maps to square (3,1).
		cGrid.setLocation( (int)cScreen.getX()/mnSquareSize, (int)cScreen.getY()/mnSquareSize );
		return( cGrid );
	}

	protected void RefreshLocation( int x1, int y1 )
	//
	// Redraw the square at the given grid location.
	//
	{
		int x = x1 * mnSquareSize;
		int y = y1 * mnSquareSize;

		Logger cLog = new Logger( this, "RefreshLocation" );
		cLog.LogWarning( "CALLED ######################################" );
		Graphics2D cG = (Graphics2D)getGraphics();
		// The clip limits drawing to one square. Special squares are not redrawn by the calls
		// below.
		cG.setClip( x, y, mnSquareSize, mnSquareSize );

		DrawBoard( cG );
		DrawGrid( cG );
		DrawPieces( cG );
	}

	private String CreateWordFrom(Vector vPieces)
	//
	//	Returns the String of letters in these Pieces.
	//
	//  No checking here ... Piece Validity and location are assumed at this
	//  point
	//
	{
		String sWord = null;
		Piece cPiece = null;

		// Joins each piece's text in list order; an empty list returns null.
		for(int j=0; j < vPieces.size(); j++)
		{
			cPiece = (Piece)vPieces.elementAt(j);
			if(sWord != null)
				sWord = sWord.concat(cPiece.toString());
			else
				sWord = new String(cPiece.toString());
		}

		return(sWord);
	}

	private boolean CheckCenterSquare()
	// This checks to see if there's even a center square.  If there is,
	// and there's no piece on it, return false...
	{
		boolean bSuccessful = true;

		int j=0;
		// The first element is tested before the loop. In this class the center square is added
		// first, so the loop does not run.
		Piece cPiece = (Piece)mcSpecialSquares.elementAt(j);
		boolean bCenterSquare = cPiece.getLetter() == scCenterSquare;

		while((j < mcSpecialSquares.size()) && (!bCenterSquare))
		{
			cPiece = (Piece)mcSpecialSquares.elementAt(j);
			bCenterSquare = cPiece.getLetter() == scCenterSquare;
			j++;
		}

		if(!bCenterSquare)
		{
			new Logger( this, "CheckCenterSquare" ).
				LogInfo("No Center Square, so no requirement to have piece there.");

			bSuccessful = true;
		}
		else
		//
		//	Found a center square... double check that there is not null there...
		//
		{
			// The center counts as covered when any piece, placed this turn or earlier, is on its
			// square.
			if(this.GetPieceAt(cPiece.getX(), cPiece.getY()) != null)
			{
				bSuccessful = true;
			}
			else
			{
				bSuccessful = false;
			}
		}
		return(bSuccessful);
	}

	private int GetWordMultiplier(Piece cPiece)
	//
	//	Check Active pieces
	//
	//  Get the Marker at cPiece's location (nX,nY)
	//
	//  If that marker is a Word Multiplier or the center square, return its point value
	//
	{
		int nMultiplier = 1;

		// Only pieces placed this turn get a multiplier, so a word running through an old piece on
		// a special square does not use that square again.
		if(this.mcCurrentPieces.contains(cPiece))
		{
			Piece cSquare = GetSpecialSquareAt(cPiece.getX(), cPiece.getY());
			if(cSquare!=null)
			{
				if(cSquare.getLetter() == scWordMultiplier ||
					cSquare.getLetter() == scCenterSquare)
				{
					// Both word squares and the center give their points; for example, a triple
					// word square returns 3 and the center returns 2.
					nMultiplier = cSquare.getPoints();
				}
			}
		}

		new Logger( this, "GetWordMultiplier" ).
			LogTest("Word Multiplier for piece: " + cPiece + " is: " + nMultiplier );

		return(nMultiplier);
	}

	private int GetLetterMultiplier(Piece cPiece)
	//
	//	Check if cPiece is Active
	//
	//  Get the Marker at nX, nY
	//
	//  If that marker is a letter multiplier, return its point value
	//
	{
		int nMultiplier = 1;
		// As with word multipliers, only this turn's pieces count, and only a letter square's
		// points are used.
		if(this.mcCurrentPieces.contains(cPiece))
		{
			Piece cSquare = GetSpecialSquareAt(cPiece.getX(), cPiece.getY());
			if(cSquare!=null)
			{
				if(cSquare.getLetter() == scLetterMultiplier)
				{
					nMultiplier = cSquare.getPoints();
				}
			}
		}

		new Logger( this, "GetLetterMultiplier" ).
			LogTest("Letter Multiplier for piece: " + cPiece + " is: " + nMultiplier );

		return(nMultiplier);
	}
}
