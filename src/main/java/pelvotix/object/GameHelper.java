/*
 * Builds letter boards for a word puzzle and supplies small layout helpers.
 * createGameBoardPositionOneWord lays a word along a random chain of touching cells in a square
 * grid, asking getNeighbourPoint for each next free cell, then fills the other cells with random
 * capital letters and returns the grid row by row. The convertMatrixPos helpers map between a
 * "row_col" string and that row-major index, checkNeighbour tests whether two cells touch, and
 * buildPointList gives fixed arrangements of points around a centre. All methods are static and
 * keep no shared state.
 */
package pelvotix.object;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;

public class GameHelper {
	/**
	 * Float division by 15, so a sizeFactor of 300 gives 20.
	 */
	public static float getHintSize(float sizeFactor){
		return sizeFactor / 15 ;
	}
	public static String getHintContent(Context ctx){
		// Setting.load returns "0" when no hint count is stored, which gives "  0 Hint(s)  "; the
		// padding spaces are part of the label.
		return "  " + Setting.load(Setting.KEY_HINTS_AMOUNT, ctx) + " Hint(s)  ";
	}	
	public static String getGetHintContent(){
		return "Get Hint";
	}

	/**
	 * Returns cellInLine squared one-letter strings in row-major order, so cell (x, y) sits at
	 * index x * cellInLine + y. Returns null when the word has more letters than the grid has
	 * cells; a 3 by 3 grid takes a word of up to 9 letters and yields 9 entries.
	 */
	public static ArrayList<String> createGameBoardPositionOneWord(int cellInLine , String word){
		ArrayList<String> result = new ArrayList<String>();
		int wordLength = word.length();
		if(cellInLine * cellInLine >= word.length()){
			String[][] stringMatrix = new String[cellInLine][cellInLine];
			// The first letter can land on any cell; x is the first array index and y the second.
			Point startPoint = new Point(new Random().nextInt(cellInLine) , new Random().nextInt(cellInLine));
			
			for(int i = 0 ; i < wordLength ; i++){
				if(i == 0){
					stringMatrix[startPoint.x][startPoint.y] = word.substring(0, 1);
				}else{
					// Each letter after the first goes next to the one before it, so the word can
					// be traced cell by cell. With all eight neighbours taken, getNeighbourPoint
					// gives null and the word is laid out again.
					Point temp = getNeighbourPoint(startPoint, cellInLine, stringMatrix);
					// The retry starts from a fresh matrix and a new random start point, so the
					// partly filled grid is dropped.
					if(temp == null) return createGameBoardPositionOneWord(cellInLine, word);
					stringMatrix[temp.x][temp.y] = word.substring(i , i + 1);
					// The chain moves on from the cell just filled, so the next letter goes next
					// to this one and not next to the first letter.
					startPoint.set(temp.x, temp.y);
				}
			}
			
			// Cells the word did not use are still null and get a random letter from A to Z; the
			// word's cells keep their letters.
			for(int i = 0 ; i < cellInLine ; i++){
				for(int j = 0 ; j < cellInLine ; j++){
					if(stringMatrix[i][j] == ("") || stringMatrix[i][j] == (null)){
						String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
						stringMatrix[i][j] = String.valueOf(alphabet.charAt(new Random().nextInt(alphabet.length())));
					}
					result.add(stringMatrix[i][j]);
				}
			}
		}else{
			return null;
		}
		return result;
	}
	
	/*  tim 1 diem neo trong de add chu vao , diem do phai nam sat canh diem xuat phat
	 *  ma duoc add 1 tu nao vao truoc do.
	 */

	public static Point getNeighbourPoint(Point homePoint , int cellInLine, String[][] wordMatrix){
		Point result = new Point();
		boolean checking = true;
		int randomType ;

		// The first try is one of the four diagonals. A blocked or off-board neighbour moves on to
		// the next type, and 7 wraps to 0, so all eight neighbours get their turn; when none of
		// them is free, null is returned after the eighth try.
		randomType = new Random().nextInt(4);
		int tries = 0;
		
		while(checking){
			if(tries++ == 8) return null;

			// Example: homePoint (0, 0) in a 3 by 3 grid with a random start of 2. Type 2 needs x
			// - 1 >= 0 and fails, type 3 fails too, and type 4 checks (0, 1) and takes it if it is
			// free.
			if(randomType == 0){
				// RIGHT-TOP
				if(homePoint.x + 1 < cellInLine && homePoint.y + 1 < cellInLine){
					// Each branch checks the bounds before it reads the array, so edge cells never
					// index outside the grid. A failed bound and a taken cell both move on to the
					// next type.
					if(wordMatrix[homePoint.x + 1][homePoint.y + 1] == null || wordMatrix[homePoint.x + 1][homePoint.y + 1] == ""){
						result.set(homePoint.x + 1, homePoint.y + 1);
						checking = false;
					}else randomType = 1;
				}else randomType = 1;

			}else if(randomType == 1){

				// RIGHT-BOTTOM

				if(homePoint.x + 1 < cellInLine && homePoint.y - 1 >= 0){
					if(wordMatrix[homePoint.x + 1][homePoint.y - 1] == null || wordMatrix[homePoint.x + 1][homePoint.y - 1] == ""){
						result.set(homePoint.x + 1, homePoint.y - 1);
						checking = false;
					}else randomType = 2;
				}else randomType = 2;
			}else if(randomType == 2){

				// LEFT-TOP

				if(homePoint.x - 1 >= 0 && homePoint.y + 1 < cellInLine){
					if(wordMatrix[homePoint.x - 1][homePoint.y + 1] == null || wordMatrix[homePoint.x - 1][homePoint.y + 1] == ""){
						result.set(homePoint.x - 1, homePoint.y + 1);
						checking = false;
					}else randomType = 3;
				}else randomType = 3;
			}else if(randomType == 3){

				// LEFT-BOTTOM

				if(homePoint.x - 1 >= 0 && homePoint.y - 1 >= 0){
					if(wordMatrix[homePoint.x - 1][homePoint.y - 1] == null || wordMatrix[homePoint.x - 1][homePoint.y - 1] == ""){
						result.set(homePoint.x - 1, homePoint.y - 1);
						checking = false;
					}else randomType = 4;
				}else randomType = 4;
			}else if(randomType == 4){

				// TOP

				if(homePoint.y + 1 < cellInLine){
					if(wordMatrix[homePoint.x][homePoint.y + 1] == null || wordMatrix[homePoint.x][homePoint.y + 1] == ""){
						result.set(homePoint.x, homePoint.y + 1);
						checking = false;
					}else randomType = 5;
				}else randomType = 5;
			}else if(randomType == 5){

				// BOTTOM
				if(homePoint.y - 1 >= 0){
					if(wordMatrix[homePoint.x][homePoint.y - 1] == null || wordMatrix[homePoint.x][homePoint.y - 1] == ""){
						result.set(homePoint.x, homePoint.y - 1);
						checking = false;
					}else randomType = 6;
				}else randomType = 6;
			}else if(randomType == 6){

				// RIGHT
				if(homePoint.x + 1 < cellInLine){
					if(wordMatrix[homePoint.x + 1][homePoint.y] == null || wordMatrix[homePoint.x + 1][homePoint.y] == ""){
						result.set(homePoint.x + 1, homePoint.y);
						checking = false;
					}else randomType = 7;
				}else randomType = 7;
			}else if(randomType == 7){

				// LEFT
				if(homePoint.x - 1 >= 0){
					if(wordMatrix[homePoint.x - 1][homePoint.y] == null || wordMatrix[homePoint.x - 1][homePoint.y] == ""){
						result.set(homePoint.x - 1, homePoint.y);
						checking = false;
					}else randomType = 0;
				}else randomType = 0;
			}
		}

		return result;
	}
	
	/**
	 * Parses a "row_col" string into a row-major index: "2_3" with 5 cells per row gives 2 * 5 + 3
	 * = 13. A string without an underscore throws from the index [1], and non-numeric parts throw
	 * from Integer.parseInt.
	 */
	public static int convertMatrixPosToNormalNum(String matrixPosStr , int cellNumPerRow){
		int rowPos = Integer.parseInt(matrixPosStr.split("_")[0]);
		int colPos = Integer.parseInt(matrixPosStr.split("_")[1]);
		
		return rowPos * cellNumPerRow + colPos;
	}
	/**
	 * Reverses convertMatrixPosToNormalNum: 13 with 5 per row gives "2_3". When the row would
	 * reach numRow, as for 20 with 5 per row and 4 rows, the result stays the empty string.
	 */
	public static String convertNormalNumToMatrixPos(int pos, int cellNumPerRow , int numRow){
		String result= "";
		
		int row = pos / cellNumPerRow;
		int col = pos % cellNumPerRow;
		
		if(row < numRow)
			result = row + "_" + col;
		
		return result;
	}

	/**
	 * Returns amount points placed around srcPoint, with offsets scaled by r. Amounts 2 to 12 each
	 * have a fixed pattern, and any other amount gives an empty list. Offsets use integer division
	 * with the multiplication done first, so for r = 10, r/2 is 5, r/3 is 3 and (3*r)/5 is 6.
	 */
	public static ArrayList<Point> buildPointList (Point srcPoint , int amount ,int r){
		ArrayList<Point> result = new ArrayList<Point>();
		switch (amount) {
		case 2 :
		{
			// Two points on the horizontal line through srcPoint, each r/2 from it.
			result.add(new Point(srcPoint.x - r / 2 , srcPoint.y));
			result.add(new Point(srcPoint.x + r / 2 , srcPoint.y));
		}
			break;

		case 3 :
		{
			result.add(new Point(srcPoint.x , srcPoint.y + r/2));
			result.add(new Point(srcPoint.x + r / 2 , srcPoint.y - r/2));
			result.add(new Point(srcPoint.x - r / 2 , srcPoint.y - r/2));
		}
			break;

		case 4:
		{
			// The four corners of a square centred on srcPoint, each corner r/2 away along both
			// axes.
			result.add(new Point(srcPoint.x + r/2 , srcPoint.y + r/2));
			result.add(new Point(srcPoint.x - r/2 , srcPoint.y + r/2));
			result.add(new Point(srcPoint.x + r/2 , srcPoint.y - r/2));
			result.add(new Point(srcPoint.x - r/2 , srcPoint.y - r/2));
		}
			break;

		case 5 : {
			result.add(new Point(srcPoint.x, srcPoint.y + r));
			result.add(new Point(srcPoint.x + r, srcPoint.y + r/2));
			result.add(new Point(srcPoint.x - r, srcPoint.y + r/2));
			result.add(new Point(srcPoint.x + r/2, srcPoint.y - r/2));
			result.add(new Point(srcPoint.x - r/2, srcPoint.y - r/2));
		}

			break;
		case 6 : {
			result.add(new Point(srcPoint.x, srcPoint.y + r));
			result.add(new Point(srcPoint.x, srcPoint.y - r));
			result.add(new Point(srcPoint.x + r, srcPoint.y + r/2));
			result.add(new Point(srcPoint.x - r, srcPoint.y + r/2));
			result.add(new Point(srcPoint.x + r, srcPoint.y - r/2));
			result.add(new Point(srcPoint.x - r, srcPoint.y - r/2));

		}
			break;

		case 7 : {
			result.add(new Point(srcPoint.x, srcPoint.y + r));
			
			result.add(new Point(srcPoint.x + r, srcPoint.y + r/2));
			result.add(new Point(srcPoint.x - r, srcPoint.y + r/2));
			result.add(new Point(srcPoint.x + r, srcPoint.y - r/3));
			result.add(new Point(srcPoint.x - r, srcPoint.y - r/3));
			result.add(new Point(srcPoint.x + (3*r)/5, srcPoint.y - r));
			result.add(new Point(srcPoint.x - (3*r)/5, srcPoint.y - r));
		}
			break;

		case 8 : {
			// The eight points around srcPoint on a grid of step r; the centre itself is left out.
			result.add(new Point(srcPoint.x, srcPoint.y + r));

			result.add(new Point(srcPoint.x - r, srcPoint.y + r));
			result.add(new Point(srcPoint.x + r, srcPoint.y + r));
			
			result.add(new Point(srcPoint.x - r, srcPoint.y));
			result.add(new Point(srcPoint.x + r, srcPoint.y));
			
			result.add(new Point(srcPoint.x, srcPoint.y - r));
			
			result.add(new Point(srcPoint.x - r, srcPoint.y - r));
			result.add(new Point(srcPoint.x + r, srcPoint.y - r));
		}
			break;

		// From here on, points come in pairs mirrored about the vertical line through srcPoint,
		// and any unpaired point sits on that line at y + r or y - r.
		case 9 : {
			result.add(new Point(srcPoint.x, srcPoint.y + r));

			result.add(new Point(srcPoint.x + (3*r)/5, srcPoint.y + (4*r)/5));
			result.add(new Point(srcPoint.x - (3*r)/5, srcPoint.y + (4*r)/5));
			
			result.add(new Point(srcPoint.x + r, srcPoint.y + r/3));
			result.add(new Point(srcPoint.x - r, srcPoint.y + r/3));
			
			result.add(new Point(srcPoint.x + r, srcPoint.y - r/3));
			result.add(new Point(srcPoint.x - r, srcPoint.y - r/3));
			
			result.add(new Point(srcPoint.x + (2*r)/5, srcPoint.y - r));
			result.add(new Point(srcPoint.x - (2*r)/5, srcPoint.y - r));
		}
			break;

		case 10 : {
			result.add(new Point(srcPoint.x, srcPoint.y + r));

			result.add(new Point(srcPoint.x + (3*r)/5, srcPoint.y + (4*r)/5));
			result.add(new Point(srcPoint.x - (3*r)/5, srcPoint.y + (4*r)/5));
			
			result.add(new Point(srcPoint.x + r, srcPoint.y + r/3));
			result.add(new Point(srcPoint.x - r, srcPoint.y + r/3));
			
			result.add(new Point(srcPoint.x + r, srcPoint.y - r/3));
			result.add(new Point(srcPoint.x - r, srcPoint.y - r/3));

			result.add(new Point(srcPoint.x + (3*r)/5, srcPoint.y - (4*r)/5));
			result.add(new Point(srcPoint.x - (3*r)/5, srcPoint.y - (4*r)/5));
			
			result.add(new Point(srcPoint.x , srcPoint.y - r));
		}
			break;

		case 11 : {
			result.add(new Point(srcPoint.x, srcPoint.y + r));
			
			result.add(new Point(srcPoint.x + r/2, srcPoint.y + (2*r)/3));
			result.add(new Point(srcPoint.x - r/2, srcPoint.y + (2*r)/3));
			
			result.add(new Point(srcPoint.x + r, srcPoint.y + r/2));
			result.add(new Point(srcPoint.x - r, srcPoint.y + r/2));
			
			result.add(new Point(srcPoint.x + (5*r)/4, srcPoint.y));
			result.add(new Point(srcPoint.x - (5*r)/4, srcPoint.y));

			result.add(new Point(srcPoint.x + r, srcPoint.y - r/2));
			result.add(new Point(srcPoint.x - r, srcPoint.y - r/2));
			
			result.add(new Point(srcPoint.x + r/2, srcPoint.y - r));
			result.add(new Point(srcPoint.x - r/2, srcPoint.y - r));


		}
			break;

		case 12 : {
			result.add(new Point(srcPoint.x, srcPoint.y + r));
			
			result.add(new Point(srcPoint.x + r/2, srcPoint.y + (4*r)/5));
			result.add(new Point(srcPoint.x - r/2, srcPoint.y + (4*r)/5));
			
			result.add(new Point(srcPoint.x + (3*r)/5, srcPoint.y + r/3));
			result.add(new Point(srcPoint.x - (3*r)/5, srcPoint.y + r/3));
			
			result.add(new Point(srcPoint.x + r, srcPoint.y));
			result.add(new Point(srcPoint.x - r, srcPoint.y));
			
			result.add(new Point(srcPoint.x + (3*r)/5, srcPoint.y - r/3));
			result.add(new Point(srcPoint.x - (3*r)/5, srcPoint.y - r/3));

			result.add(new Point(srcPoint.x + r/2, srcPoint.y - (4*r)/5));
			result.add(new Point(srcPoint.x - r/2, srcPoint.y - (4*r)/5));

			result.add(new Point(srcPoint.x, srcPoint.y - r));

		}
			break;
		default:
			break;
		}

		return result;
	}
	
	/**
	 * True when each coordinate differs by at most one, so the eight touching cells count, and so
	 * does newP equal to srcP. For example (2, 3) and (3, 2) touch, while (2, 3) and (4, 3) do
	 * not.
	 */
	public static boolean checkNeighbour(Point srcP , Point newP){
		int x1 = srcP.x;
		int y1 = srcP.y;
		
		int x2 = newP.x;
		int y2 = newP.y;
		
		return  ((x1 == x2 || x1 == x2 - 1 || x1 == x2 +1 ) && (y1 == y2 || y1 == y2 + 1 || y1 == y2 - 1))
				;
	}
		
}
