/*
 * Builds the results screen for the timed mode from the Intent extras "wordList" and "groupid". It
 * redraws the group's letters as a 5×5 grid and lists every word of the group, with the words
 * found in red. loadControl has to look up the views before loadData fills them. WordResult pairs
 * each word with its found flag, and SpecListAdapter renders those pairs in the GridView. Leaving
 * the screen, other than through a configuration change, starts a new timed round.
 */
package galrifen.wordletter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;

import pelvotix.database.DBInstance;
import pelvotix.framework.BaseActivity;
import pelvotix.object.TimeWord;

public class ActTimeModeResultActivity extends BaseActivity{
	LinearLayout grid;
	GridView listWord;
	TextView total_q;
	/**
	 * Holds one entry per word of the group, in database order. loadData fills it, and the adapter
	 * gets this same list.
	 */
	ArrayList<WordResult> wordArray;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_timemode_result);
		// Runs before loadData, because loadData writes into grid, total_q and listWord, which are
		// looked up here.
		loadControl();
		loadData();
	}
	
	@Override
	protected void loadControl(){
		super.loadControl();
		grid = (LinearLayout) findViewById(R.id.grid_create);
		total_q = (TextView)findViewById(R.id.solved_q);
		listWord = (GridView)findViewById(R.id.listTimeWord);  
		
	}
	
	@Override
	protected void loadData(){
		super.loadData();
		wordArray = new ArrayList<WordResult>();
		Intent intent = getIntent();
		// Both keys must be present. Without extras, getExtras returns null and the string reads
		// throw; a null "wordList" makes isEmpty throw.
		Bundle bundle =intent.getExtras();
		String words = bundle.getString("wordList");
		String groupid = bundle.getString("groupid");
		// Solved words arrive as one string joined by ";;"; an empty string means none was solved.
		String []arrSolved = words.isEmpty() ? new String[0] : words.split(";;");
		
		DBInstance db = DBInstance.getInstance(this);
		String gridString = db.getTimeWordListString(groupid);	//Get groupstring character
		
		// k steps through the letter string across all rows, while j only counts rows in steps of
		// 5. The five rows of five cells therefore read characters 0 to 24, and the string needs
		// at least 25 characters or charAt throws.
		int k = 0 ,j = 0; LinearLayout dynamicLayout = null;
 		for (j = 0; j < 25; j+=5) {
            dynamicLayout = new LinearLayout(this);
            LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            params.gravity = Gravity.CENTER_VERTICAL;
            dynamicLayout.setLayoutParams(params);
            dynamicLayout.setOrientation(LinearLayout.HORIZONTAL);
	        for (int i = 0; i < 5; i++) {	// Build one row of the letter grid
                TextView tv1 = new TextView(this);
                tv1.setText(gridString.toUpperCase().charAt(k) + "");	// get character at K position of groupstring
                // These layout params are in pixels, so each cell is 38×38 pixels whatever the
                // screen density.
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(38, 38);
                tv1.setLayoutParams(cellParams);
                tv1.setBackground(getResources().getDrawable(R.drawable.grid_bg_));
                tv1.setTextColor(Color.WHITE);
                tv1.setGravity(Gravity.CENTER);
                k++;
                dynamicLayout.addView(tv1);
            }
            grid.addView(dynamicLayout);
		}
		
		ArrayList<TimeWord> listAllWord = db.getTimeWordList(groupid);
		// Shows the number of solved entries received against the group size. For example,
		// "cat;;dog" against a 12-word group gives "2 / 12".
		total_q.setText("Total word created  \n "
				+  arrSolved.length + " / " + listAllWord.size());
		for(int i = 0; i < listAllWord.size(); i++){
			WordResult temp = new WordResult();
			temp.setWord(listAllWord.get(i).getWord());
			// Compares both sides in lower case, so a solved "Cat" marks "cat". A word matched by
			// several entries is simply set to done again.
			for(int j1 = 0; j1 < arrSolved.length; j1++){
				if(arrSolved[j1].toLowerCase().equals(listAllWord.get(i).getWord().toLowerCase()))
					temp.setDone(true);
			}
			wordArray.add(temp);
		}
		SpecListAdapter adapter = new SpecListAdapter(this, wordArray);
        listWord.setAdapter(adapter);
       
	}
	
	@Override
	public void updateLanguage(){
		super.updateLanguage();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A configuration change recreates this screen, so only leaving it starts a new round.
		if (!isChangingConfigurations())
			startActivity(new Intent(this, PTimeActivity.class));
	}
    /**
     * Pairs a word with whether it was found; the constructor starts every entry as not found.
     */
    public class WordResult{
    	private String word;
    	private boolean isDone;
    	public WordResult(){
    		this.isDone = false;
    	}
		public String getWord() {
			return word;
		}
		public void setWord(String word) {
			this.word = word;
		}
		public boolean isDone() {
			return isDone;
		}
		public void setDone(boolean isDone) {
			this.isDone = isDone;
		}
    }
    
    
    public class SpecListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<WordResult> data;

        /**
         * Keeps the list it is given rather than copying it, so changes to wordArray show on the
         * next redraw.
         */
        public SpecListAdapter(Context context, ArrayList<WordResult> values) {
            super();
            this.context = context;
            this.data = values;
            
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a new row on every call instead of reusing convertView.
            View rootview = inflater.inflate(R.layout.item_list, null);

            TextView textWord = (TextView) rootview
                    .findViewById(R.id.textWord);
            
            TextView textScore = (TextView) rootview
                    .findViewById(R.id.textScore);
            // Found words show in red on both text views, the others in white.
            if(data.get(position).isDone){
            	textWord.setTextColor(Color.RED);
            	textScore.setTextColor(Color.RED);
            }else
            {
            	textWord.setTextColor(Color.WHITE);
            	textScore.setTextColor(Color.WHITE);
            }
            textWord.setText(data.get(position).getWord());
            // Scores by length: up to 4 letters gives 100, 5 to 7 gives 200, and more than 7 gives
            // 300. For example, "planet" has 6 letters and scores 200.
            int score = 0; int length = data.get(position).getWord().length();
        	if(length <= 4) {
        		score = 100;
        		
        	} else
        	if(length >= 5 && length <= 7){
        		score = 200;
        		
        	} else
        	if(length > 7) score = 300;
            textScore.setText(String.valueOf(score));
            // The score is computed and set, but this view is hidden, so only the word shows.
            textScore.setVisibility(View.GONE);
            return rootview;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return data.get(arg0);
        }

        @Override
        public long getItemId(int id) {
            // Uses the position itself as the item id.
            return id;
        }

    }
	
}
