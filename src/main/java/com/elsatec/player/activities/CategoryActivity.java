/*
 * Shows a grid of live, movie or series categories, with tabs to switch between the three content
 * types and a search field above the grid. The selected type lives in the shared static
 * LTVApp.contentType: tab clicks set it, then updateTabColors and loadCategories read it back
 * through OneBased.ordinal to pick the highlighted tab and the list to show. loadCategories also
 * stores the shown list in categories, which indexOfCategory searches by name. On TV devices,
 * dispatchKeyEvent moves D-pad focus between the tab row and the grid, using
 * setNavigationFocusable so the tabs are only focusable while the user is heading up to them.
 */
package com.elsatec.player.activities;

import actions.LockCallback;

import app.callbacks.ActivityCallbacks;
import app.callbacks.CategoryClickListener;
import app.callbacks.ChildSelectListener;
import app.callbacks.TextChangeListener;

import app.listeners.CategoryListAdapter;
import app.listeners.CategoryCountAdapter;

import app.media.AppInitializer;

import app.player.loader.AdultCategoryRegistry;

import app.ui.PinDialogFragment;

import app.account.AccountManager;
import app.account.AccountStore;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.helpers.FragmentTransactionHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.util.OneBased;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {

   public EditText searchField;
   public AccountManager settings;

   public LiveVerticalGridView categoryGrid;
   public WordModels strings = new WordModels();

   /**
    * Raw list holding the same list object as the shown category list; indexOfCategory casts each
    * element to CategoryModel.
    */
   public ArrayList categories;
   /**
    * Read by the D-pad UP handling: below 2 sends focus to the live TV tab, exactly 2 to the
    * search field, anything higher leaves the key to the default handling.
    */
   public int rowIndex;
   public int savedPosition;
   public TextView homeText;
   public TextView liveTvText;
   public TextView moviesText;
   public TextView seriesText;

   public static final int DEFAULT_INDEX = 0;

   public CategoryActivity()
   {
      super();
      savedPosition = 0;
      rowIndex = 0;
   }

   // Result launcher registered with the activity
   public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallbacks(this));

   /**
    * The search is case-insensitive and returns the first match. A missing name and an empty list
    * both give DEFAULT_INDEX, so a result of 0 can also mean "not found". For example, with names
    * [News, Sports], a category named "SPORTS" gives 1 and "Kids" gives 0. A null category or name
    * throws.
    */
   public static int indexOfCategory(CategoryActivity activity, CategoryModel category )
   {
      // This finds index of  given category  in the loaded category list
      if(activity.categories.size() > 0)
      {
         for (int i = 0; i< activity.categories.size(); i++)
         { // Going through array list of categories and finding index
            if( category.getName().equalsIgnoreCase(((CategoryModel)activity.categories.get(i)).getName()) )
            {// Category whose name equals the given category's name, ignoring case
               return i; // return index of category if found
            }
         }

      }
      // Fall through condition
      return DEFAULT_INDEX; // Category not found, returning the first category
   }

   @Override
   public final void onCreate( Bundle savedInstanceState) {
      super.onCreate( savedInstanceState);
      setContentView(R.layout.activity_category_elsatec);
      AppInitializer.init(this);
      settings = new AccountManager(this);

      //Load vocabulary to be used in the interface
      this.strings = AccountStore.getWordModels(this);

      //Initilize view components
      this.homeText = findViewById(R.id.home_tab);
      this.liveTvText = findViewById(R.id.livetv_tab);
      this.moviesText = findViewById(R.id.movies_tab);
      this.seriesText = findViewById(R.id.series_tab);
      this.searchField = findViewById(R.id.search_category_activity);

      //Add default texts
      this.homeText.setText( strings.getHome() );
      this.liveTvText.setText(strings.getLive_tv());
      this.moviesText.setText(strings.getMovies());
      this.seriesText.setText(strings.getSeries());
      this.homeText.setOnClickListener(this);
      this.liveTvText.setOnClickListener(this);
      this.moviesText.setOnClickListener(this);
      this.seriesText.setOnClickListener(this);


      this.categoryGrid = findViewById(R.id.gv_categories);


      // TV devices use the view's own column, loop and focus settings. Other devices get a plain
      // three-column GridLayoutManager.
      if(AccountStore.isTvDevice(this)) {
         categoryGrid.setNumColumns(3);
         categoryGrid.setLoop(false);
         categoryGrid.setPreserveFocusAfterLayout(true);
         // A one-element array gives the listener a mutable slot that keeps the last selected
         // child view between selection events.
         View[] lastSelectedView = {null};


         categoryGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(4, lastSelectedView));
      }else {
         categoryGrid.setLayoutManager( new GridLayoutManager(this, 3));
         categoryGrid.setHasFixedSize(true);
      }


      this.searchField.addTextChangedListener(new TextChangeListener(0, this));
      // On TV the tabs and search field start unfocusable, so initial D-pad focus lands in the
      // grid.
      if(AccountStore.isTvDevice(this))
        setNavigationFocusable(false);
      // Runs before loading so the tab highlight matches the content type that loadCategories is
      // about to read.
      updateTabColors();
      loadCategories( savedPosition);
   }

   public final void setNavigationFocusable(boolean focusable) {
      homeText.setFocusable( focusable);
      liveTvText.setFocusable( focusable);
      moviesText.setFocusable(focusable);
      seriesText.setFocusable(focusable);
      searchField.setFocusable(focusable);
   }
   /**
    * A section value of 1 loads movies, 2 loads series, and any other value loads live categories.
    * Each branch calls its prepare method first and only then reads the matching LTVApp list.
    * Movies and series pass the position into CategoryCountAdapter. The live branch also calls
    * setSelectedPosition with it. The second int of CategoryClickListener is 0, 1 or 2 per branch.
    */
   public final void loadCategories(int position)
   {
      int section = OneBased.ordinal(LTVApp.contentType);
      if (section == 1) {
               AdultCategoryRegistry.prepareMovies(settings.getMovieCategories(), this);
               ArrayList movieCategories = LTVApp.movieCategories;
               this.categories = movieCategories;

               categoryGrid.setAdapter(
                       new CategoryCountAdapter(this, movieCategories, position, true, settings.isDirectUrl(), true, new CategoryClickListener(this, 0)));

      } else if (section == 2) {
               AdultCategoryRegistry.prepareSeries(settings.getSeriesCategories(), this);
               ArrayList seriesCategories = LTVApp.seriesCategories;
               this.categories = seriesCategories;
               categoryGrid.setAdapter(
                       new CategoryCountAdapter(this, seriesCategories, position, true, settings.isDirectUrl(), false, new CategoryClickListener(this, 1)));
      } else {
         AdultCategoryRegistry.prepareLive(this, settings.getCategories());
         ArrayList liveCategories = LTVApp.liveCategories;
         this.categories = liveCategories;

         CategoryListAdapter categoryListAdapter = new CategoryListAdapter(this, liveCategories, settings.isDirectUrl(), true, position, new CategoryClickListener(this, 2));
         categoryGrid.setAdapter( categoryListAdapter);
         this.categoryGrid.setSelectedPosition(position);
      }
   }

   /**
    * Works as a toggle. If a dialog tagged "fragment_lock" is found, it is removed and no new one
    * is shown, so a second call closes the dialog rather than reopening it.
    */
   public final void showLockFragment(CategoryModel category)
   {

      // Shows the PIN dialog unless a lock dialog is already present
      FragmentManager fManager = getSupportFragmentManager();
      FragmentTransaction fTransaction = FragmentTransactionHelper.beginTransaction( fManager, fManager);
      Fragment  fragmentLock = fManager.findFragmentByTag("fragment_lock");
      if(fragmentLock != null )
      { // If there is already a lock dialog
         FragmentTransactionHelper.removeFragment(fTransaction, fragmentLock, false);
      }
      else
      { // No current lock dialog, make one
         PinDialogFragment pinFragment =  PinDialogFragment.newInstance(settings.getPin());
         pinFragment.callback = new LockCallback(this, category, 10, false);
         // Shown under the same tag the lookup above searches for, which is how a later call finds
         // this dialog.
         pinFragment.show( fManager, "fragment_lock");

      }
   }

   /**
    * Only key-down events are handled here. Consumed events return true; all others go on to the
    * default dispatch.
    */
   @Override
   public final boolean dispatchKeyEvent( KeyEvent event) {

      if (event.getAction() == KeyEvent.ACTION_DOWN)
      {
         switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
               // From any tab or the search field, DOWN first makes them unfocusable and then
               // hands focus to the grid, so focus cannot drift back up into the tab row while
               // moving through the grid.
               if(homeText.hasFocus() || liveTvText.hasFocus() || moviesText.hasFocus() || seriesText.hasFocus() || searchField.hasFocus())
               {
                  setNavigationFocusable(false);
                  categoryGrid.requestFocus();
                  return true;
               }
               break;
            case KeyEvent.KEYCODE_DPAD_UP:
               // Tabs must be made focusable before requestFocus, because an unfocusable view
               // cannot take focus.
               if (categoryGrid.hasFocus() && this.rowIndex < 2)
               {
                  setNavigationFocusable(true);
                  liveTvText.requestFocus();
                  return true;
               }
               else{
                  if (categoryGrid.hasFocus() && this.rowIndex == 2) {
                     setNavigationFocusable(true);
                     searchField.requestFocus();
                     return true;
                  }
               }
               break;
            // Finishes the activity, then still passes the event to the default dispatch because
            // the case breaks instead of returning.
            case KeyEvent.KEYCODE_BACK:
               finish();
               break;

         }
      }
      return super.dispatchKeyEvent(event);
   }

   /**
    * The match is case-sensitive, so "XXX" or "Adult" do not match, and a null title throws.
    */
   public static boolean isAdultContent(String title)
   {

      return title.contains("xxx") || title.contains("porn") || title.contains("adult");
   }

   @Override
   public void onClick( View view)
   {

      int id = view.getId();
      if (id == R.id.home_tab)
      { // It's the home text
         finish();
      }
      else if(id == R.id.livetv_tab)
      {
         // Each content tab follows the same order: set the type, recolor the tabs, clear the
         // search text, then reload from position 0. Clearing the text triggers the
         // TextChangeListener attached in onCreate before the new list is loaded.
         LTVApp.contentType = 1;
         updateTabColors();
         searchField.setText("");
         loadCategories(0);
      }
      else if(id == R.id.movies_tab)
      {
         LTVApp.contentType = 2;
         updateTabColors();
         searchField.setText("");
         loadCategories(0);
      }
      else if(id == R.id.series_tab)
      {
         LTVApp.contentType = 3;
         updateTabColors();
         searchField.setText("");
         loadCategories(0);
      }
   }

   /**
    * Highlights one of the three content tabs in white and dims the other two. An ordinal of 0
    * means live, 1 movies and 2 series. Any other value leaves the colors as they are, and the
    * home tab is never recolored.
    */
   public final void updateTabColors() {
      switch (OneBased.ordinal(LTVApp.contentType)) {
         case 0:
            liveTvText.setTextColor(getResources().getColor(R.color.white));
            moviesText.setTextColor(getResources().getColor(R.color.category_name_my_list_txt_color));
            seriesText.setTextColor(getResources().getColor(R.color.category_name_my_list_txt_color));
            return;
         case 1:
            liveTvText.setTextColor(getResources().getColor(R.color.category_name_my_list_txt_color));
            moviesText.setTextColor(getResources().getColor(R.color.white));
            seriesText.setTextColor(getResources().getColor(R.color.category_name_my_list_txt_color));
            return;
         case 2:
            liveTvText.setTextColor(getResources().getColor(R.color.category_name_my_list_txt_color));
            moviesText.setTextColor(getResources().getColor(R.color.category_name_my_list_txt_color));
            seriesText.setTextColor(getResources().getColor(R.color.white));
            return;
         default:
             return;
      }
   }
}
