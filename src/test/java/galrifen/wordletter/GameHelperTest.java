/*
 * Checks GameHelper's grid functions without any screen: generated boards must hide the word along
 * touching cells, position strings and indices must convert both ways, neighbours are the 3x3
 * block around a cell, and point rings are built only for 2 to 12 points.
 */
package galrifen.wordletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvotix.object.GameHelper;

/**
 * The grid rules of GameHelper: board layout, positions, neighbours and point rings.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {

	/** A board whose word meets a dead end must still finish. */
	@Rule
	public Timeout timeout = Timeout.seconds(20);

	/** Lower-case letters are the word's alone: the filling is capitals. */
	@Test
	public void everyBoardHidesTheWordAlongTouchingCells() {
		// Word lengths cycle from 5 to 10; the side is the length minus 2, capped at 6, so length
		// 7 gives a 5x5 board and lengths 8 to 10 give 6x6.
		for (int layout = 0; layout < 600; layout++) {
			String word = "abcdefghij".substring(0, 5 + layout % 6);
			int side = Math.min(word.length() - 2, 6);
			ArrayList<String> board = GameHelper.createGameBoardPositionOneWord(side, word);
			assertEquals(side * side, board.size());
			assertNotNull(GameTestSupport.trace(board, word));
			for (String cell : board) {
				assertTrue(cell.matches("[A-Z]|[a-j]"));
			}
		}
		// A 10-letter word cannot fit on a 3x3 board of 9 cells, so null comes back.
		assertNull(GameHelper.createGameBoardPositionOneWord(3, "abcdefghij"));
	}

	@Test
	public void positionsConvertBothWaysAndNeighboursTouch() {
		// The first number times the width plus the second: 2*5+3 = 13.
		assertEquals(13, GameHelper.convertMatrixPosToNormalNum("2_3", 5));
		for (int pos = 0; pos < 20; pos++) {
			assertEquals(pos, GameHelper.convertMatrixPosToNormalNum(
					GameHelper.convertNormalNumToMatrixPos(pos, 5, 4), 5));
		}
		// Index 20 is past the 20 cells of a 5 by 4 grid, so the result is an empty string.
		assertEquals("", GameHelper.convertNormalNumToMatrixPos(20, 5, 4));

		Point home = new Point(2, 2);
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				// A cell counts as a neighbour when both x and y are within one step, the home
				// cell included.
				assertEquals(Math.abs(x - 2) <= 1 && Math.abs(y - 2) <= 1,
						GameHelper.checkNeighbour(home, new Point(x, y)));
			}
		}
	}

	@Test
	public void pointListHasAmountPointsFromTwoToTwelve() {
		for (int amount = 0; amount <= 13; amount++) {
			// Amounts below 2 or above 12 give an empty list instead of a ring.
			assertEquals(amount >= 2 && amount <= 12 ? amount : 0,
					GameHelper.buildPointList(new Point(100, 100), amount, 50).size());
		}
	}
}
