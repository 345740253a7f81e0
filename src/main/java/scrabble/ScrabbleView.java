package scrabble;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import tools.ColorManager;
import tools.Logger;
import tools.OptionsController;

/**
 * main controller for the game scrabble
 */
public class ScrabbleView extends ScrabbleGame
{

    // Constructor

    /**
     * public Scrabble constructor
     */
    public ScrabbleView()
    {
        super(false);
    }


    //-----------------------------------------------------------
    // ScrabbleGame interface requirements

    /**
     * SetupOptions registers the game play, drawing and dictionary options
     *
     */
    public void SetupOptions()
    {

        //add in the game play options
        OptionsController.GetInstance().AddInt(Player.MAX_PLAYER_PIECES,             "# of Pieces for each player",     7);
        // Board size counts squares per side, so 15 with 30-pixel squares gives a 450-pixel board.
        OptionsController.GetInstance().AddInt(ScrabbleBoard.BOARD_SIZE,             "Grid Size of the Board",         15);
        OptionsController.GetInstance().AddInt(ScrabbleBoard.GRID_SQUARE_SIZE,       "Pixel Size of each square",      30);

        //add in the drawing options
        Vector v = new Vector();
        // The single entry is the default image; the list holds the choices offered for the
        // background.
        v.add(new String("scrabble/pattern.jpg"));
        OptionsController.GetInstance().AddStringList(ScrabbleBoard.BACKGROUND_IMAGE,         "Background Image",           v);
        OptionsController.GetInstance().AddTransparentColor(ScrabbleBoard.OVERLAY_COLOR,      "Color overlay",        ColorManager.BLUE);
        OptionsController.GetInstance().AddColor(ScrabbleBoard.BACKGROUND_COLOR,              "Background Color",       ColorManager.RED);

        //add in the dictionary options
        OptionsController.GetInstance().AddString("DICTIONARY_BROWSER", "Browser Application",          "D:/progra~1/intern~1/iexplore.exe");
        OptionsController.GetInstance().AddString(ScrabbleBoard.DICTIONARY,          "Dictionary URL for looking up words", "http://dictionary.reference.com/search?q=");

        // Registered last, after every option exists, so this view is notified of changes to any
        // of them.
        OptionsController.GetInstance().AddOptionsListener(this);
    }

    /**
     * SetupContentPane sets up the frame that contains all the gui stuff for the game
     *
     * @param center the panel placed in the center of the frame
     * @param west the panel placed on the west side of the frame
     * @param south the panel placed on the south side of the frame
     */
    public void SetupContentPane(JPanel center, JPanel west, JPanel south)
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(center, BorderLayout.CENTER);
        panel.add(west,   BorderLayout.WEST);
        panel.add(south,  BorderLayout.SOUTH);

        //create the frame, closing is handled by the game itself
        mcFrame = new JFrame("Scrabble");
        // Closing the window does nothing by itself; the game must call Close, which disposes the
        // frame.
        mcFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        mcFrame.setContentPane(panel);
    }

    /** Open starts the game and displays the frame. Called after init. */
    public void Open()
    {
        // The game is started before the frame is packed and shown, so the panels are sized with
        // their content.
        start();

        //lay out and show the frame
        mcFrame.pack();
        // The frame is created with no owner, so getOwner() is null here and the frame is centred
        // on the screen.
        mcFrame.setLocationRelativeTo(mcFrame.getOwner()); //center on parent
        mcFrame.show();
    }

    /** called when user asks us to close. Disposes the frame; saving is not supported yet. */
    public void Close()
    {
        mcFrame.dispose();
        // Saving is not done, so any unsaved game state is lost on close.
        new Logger(this, "Close").LogFatal("ADD SAVING CAPABILITY");
    }

    //-----------------------------------------------------------
    // main

    /**
     * main initializes a new scrabble game
     * @param args not used
     */
    public static void main(String[] args)
    {
        ScrabbleView view = new ScrabbleView();
        // init must run before Open, because Open relies on the frame that SetupContentPane
        // creates.
        view.init();
        view.Open();
    }


    //-----------------------------------------------------------
    // game setup

    /** initializes the board and start in on a new game. */
    protected void InitializeNewGame()
    {
        new Logger(this, "InitializeNewGame").LogInfo("enter");

        mcBoard.InitializeBoard();
        InitializePlayers();

        // Repacked because a new board or player set can change the preferred size of the panels.
        mcFrame.pack();
        mcFrame.setLocationRelativeTo(null); //center in middle of screen
        // End-turn is re-enabled for the fresh game, after the board and players are ready.
        mcEndTurn.setEnabled(true);
    }

    //-----------------------------------------------------------
    // members

    /** main frame that contains all the stuff used by the scrabble game. */
    protected JFrame mcFrame = null;
}
