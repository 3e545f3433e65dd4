/*
 * Shows a two-pane category picker, with top-level categories in a list on the left and the chosen
 * category's subcategories in a grid on the right. initView builds all menu data in memory with
 * initMenuData, starts on 1080p and sets both adapters. Tapping a left row moves the isSelected
 * flag to it and swaps in a new grid adapter for that category's list from dictMenus. Tapping a
 * grid cell stores that subcategory's listUrls and title in AppSettings and then pops the fragment
 * back stack to leave this screen.
 */
package dq.hdwallpapers.love.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import dq.hdwallpapers.love.Objects.LeftMenuObj;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AppSettings;
import dq.hdwallpapers.love.adapter.CategoryLeftAdapter;
import dq.hdwallpapers.love.adapter.CategoryRightAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentCategories extends Fragment {

    ListView lvLeftMenu;
    /**
     * Top-level categories in display order; a row's position in the left list is its index here.
     */
    ArrayList<LeftMenuObj> menuList;
    ArrayList<LeftMenuObj> rightMenuList;
    /**
     * Subcategory lists keyed by the exact title of each top-level category; both click handlers
     * look lists up by title, so each title and its key must match.
     */
    HashMap<String, ArrayList<LeftMenuObj>> dictMenus;

    CategoryLeftAdapter leftAdapter;
    CategoryRightAdapter rightAdapter;

    /**
     * Title of the category whose subcategories the grid shows; the grid listener looks its list
     * up again by this key.
     */
    String selectedCate;
    GridView gvContent;
    ImageView ivSelectedLeft;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent view and returned as the fragment's root.
        View view = inflater.inflate(R.layout.f_categories, null);
        initView(view);
        return view;
    }

    void initView(View view)
    {
        // All collections are created again on each view creation, so the menu data is rebuilt
        // whenever the view is.
        menuList = new ArrayList<LeftMenuObj>();
        dictMenus = new HashMap<String, ArrayList<LeftMenuObj>>();
        rightMenuList = new ArrayList<LeftMenuObj>();
        lvLeftMenu = (ListView)view.findViewById(R.id.f_cate_left_menu);
        gvContent = (GridView) view.findViewById(R.id.f_cate_gv_content);
        // Must run before the lookup below, which reads the 1080p list that this call puts into
        // dictMenus.
        initMenuData();

        // Starts on 1080p, matching the isSelected flag set on that row in initMenuData; changing
        // one without the other highlights one category while the grid shows another.
        rightMenuList = dictMenus.get("1080p");
        selectedCate = "1080p";

        leftAdapter = new CategoryLeftAdapter(getActivity(), menuList);
        rightAdapter = new CategoryRightAdapter(getActivity(), rightMenuList);

        lvLeftMenu.setAdapter(leftAdapter);
        gvContent.setAdapter(rightAdapter);

        setupAction();
    }

    void setupAction()
    {
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clears every flag first so only the tapped row stays selected.
                for (LeftMenuObj menuObj : menuList) {
                    menuObj.isSelected = false;
                }

                LeftMenuObj obj = menuList.get(position);
                obj.isSelected = true;

                selectedCate = obj.title;
                // Every title added to menuList in initMenuData is also a dictMenus key, so this
                // lookup finds a list for any left row.
                rightMenuList = dictMenus.get(obj.title);
                // selectedCate is updated first, so later grid taps look up the same list that
                // this new adapter shows.
                rightAdapter = new CategoryRightAdapter(getActivity(), rightMenuList);
                gvContent.setAdapter(rightAdapter);

                // Redraws the left list so it reflects the moved isSelected flag.
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same list as rightMenuList, fetched by key; position is the tapped cell's
                // index in it.
                ArrayList<LeftMenuObj> list = dictMenus.get(selectedCate);
                // Written before the pop below, so the values are already in AppSettings when the
                // previous screen shows again.
                AppSettings.linkDownload = list.get(position).listUrls;
                AppSettings.linkDownloadTitle = list.get(position).title;
                // Leaves this screen by popping the fragment back stack.
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Builds nine categories. For each one, the two-argument LeftMenuObj is the left row (title
     * and icon), and the three-argument ones are its grid cells, each naming a text file. The
     * order of the adds sets both the left-list order and the grid positions.
     */
    void initMenuData()
    {
        LeftMenuObj category1080p =  new LeftMenuObj("1080p",  R.drawable.ic_building);
        // The only row selected at start, matching selectedCate in initView.
        category1080p.isSelected = true;
        ArrayList<LeftMenuObj> list1080p = new ArrayList<LeftMenuObj>();
        list1080p.add(new LeftMenuObj("City", R.drawable.ic_city, "lock-city-special.txt"));
        list1080p.add(new LeftMenuObj("Pattern", R.drawable.ic_pattern, "lock-pattern-1.txt"));
        list1080p.add(new LeftMenuObj("Simple", R.drawable.ic_simple, "lock-simple-1.txt"));
        list1080p.add(new LeftMenuObj("Cool", R.drawable.ic_cool, "lock-cool-1.txt"));
        list1080p.add(new LeftMenuObj("Space", R.drawable.ic_space, "lock-space-1.txt"));
        list1080p.add(new LeftMenuObj("Abstract", R.drawable.ic_abstract, "lock-abstract-special.txt"));
        menuList.add(category1080p);
        // Each category is both added to menuList and put under its title in dictMenus; leaving
        // out either step breaks the click lookups.
        dictMenus.put("1080p", list1080p);

        LeftMenuObj lockscreen =  new LeftMenuObj("Lockscreen", R.drawable.ic_calendar);
        ArrayList<LeftMenuObj> listLockscreen = new ArrayList<LeftMenuObj>();
        listLockscreen.add(new LeftMenuObj("Calendar",  R.drawable.ic_calendar, "lock-calendar-1.txt"));
        // This names the same file as Black under Color, so both cells load the same list.
        listLockscreen.add(new LeftMenuObj("Black",  R.drawable.ic_black, "lock-black-1.txt"));
        listLockscreen.add(new LeftMenuObj("Phone Prisoner",  R.drawable.ic_prisoner, "lock-prisoner-1.txt"));
        menuList.add(lockscreen);
        dictMenus.put("Lockscreen", listLockscreen);


        LeftMenuObj animal =  new LeftMenuObj("Animal",  R.drawable.ic_cat);
        ArrayList<LeftMenuObj> listAnimal = new ArrayList<LeftMenuObj>();
        listAnimal.add(new LeftMenuObj("Dog", R.drawable.ic_dog, "lock-dog-1.txt"));
        listAnimal.add(new LeftMenuObj("Cat", R.drawable.ic_cat, "lock-cat-1.txt"));
        listAnimal.add(new LeftMenuObj("Bird", R.drawable.ic_bird, "lock-bird-1.txt"));
        listAnimal.add(new LeftMenuObj("Fish", R.drawable.ic_fish, "lock-fish-1.txt"));
        menuList.add(animal);
        dictMenus.put("Animal", listAnimal);


        LeftMenuObj creative =  new LeftMenuObj("Creative",  R.drawable.ic_illusion);
        ArrayList<LeftMenuObj> listCreative = new ArrayList<LeftMenuObj>();
        listCreative.add(new LeftMenuObj("Painting",  R.drawable.ic_painting, "lock-painting-1.txt"));
        listCreative.add(new LeftMenuObj("3D",  R.drawable.ic_3d, "lock_3d_special.txt"));
        listCreative.add(new LeftMenuObj("HDR",  R.drawable.ic_hdr, "lock-hdr-1.txt"));
        listCreative.add(new LeftMenuObj("Grafiti",  R.drawable.ic_grafiti, "lock-grafiti-1.txt"));
        listCreative.add(new LeftMenuObj("Illusion",  R.drawable.ic_illusion, "lock-illusion-1.txt"));
        listCreative.add(new LeftMenuObj("Aesthetic",  R.drawable.ic_aethestic, "lock-aesthetic-1.txt"));
        listCreative.add(new LeftMenuObj("Interior Design",  R.drawable.ic_interior_design, "lock-interior-design-1.txt"));
        listCreative.add(new LeftMenuObj("Minimal",  R.drawable.ic_minimal, "lock-minimal-special.txt"));
        listCreative.add(new LeftMenuObj("Scifi",  R.drawable.ic_scifi, "lock-sci-fi-special.txt"));
        menuList.add(creative);
        dictMenus.put("Creative", listCreative);


        LeftMenuObj funny =  new LeftMenuObj("Funny",  R.drawable.ic_funny_animal);
        ArrayList<LeftMenuObj> listFunny = new ArrayList<LeftMenuObj>();
        listFunny.add(new LeftMenuObj("Funny Quote",  R.drawable.ic_funny_quote, "lock-funny-quote-1.txt"));
        listFunny.add(new LeftMenuObj("Funny Animal",  R.drawable.ic_funny_animal, "lock-funny-animal-1.txt"));
        listFunny.add(new LeftMenuObj("Funny Kid",  R.drawable.ic_funny_kid, "lock-funny-kid-1.txt"));
        listFunny.add(new LeftMenuObj("Funny Food",  R.drawable.ic_funny_food, "lock-funny-food-1.txt"));
        menuList.add(funny);
        dictMenus.put("Funny", listFunny);


        LeftMenuObj landscape =  new LeftMenuObj("Landscape",  R.drawable.ic_sky);
        ArrayList<LeftMenuObj> listLandscape = new ArrayList<LeftMenuObj>();
        listLandscape.add(new LeftMenuObj("Beach",  R.drawable.ic_beach, "lock-beach-1.txt"));
        listLandscape.add(new LeftMenuObj("Snow",  R.drawable.ic_snow, "lock-snow-1.txt"));
        listLandscape.add(new LeftMenuObj("Sky",  R.drawable.ic_sky, "lock-sky-1.txt"));
        listLandscape.add(new LeftMenuObj("River",  R.drawable.ic_river, "lock-river-1.txt"));
        listLandscape.add(new LeftMenuObj("Building",  R.drawable.ic_building, "lock-building-1.txt"));
        listLandscape.add(new LeftMenuObj("Spring",  R.drawable.ic_spring, "lock-spring-1.txt"));
        listLandscape.add(new LeftMenuObj("Summer",  R.drawable.ic_summer, "lock-summer-1.txt"));
        listLandscape.add(new LeftMenuObj("Fall",  R.drawable.ic_fall, "lock-fall-1.txt"));
        listLandscape.add(new LeftMenuObj("Winter",  R.drawable.ic_winter, "lock-winter-1.txt"));
        menuList.add(landscape);
        dictMenus.put("Landscape", listLandscape);


        LeftMenuObj love =  new LeftMenuObj("Love",  R.drawable.ic_love);
        ArrayList<LeftMenuObj> listLove = new ArrayList<LeftMenuObj>();
        // A cell may share a title and icon with its row, as Love does here; lookups use only the
        // category title, so this does not clash.
        listLove.add(new LeftMenuObj("Love",  R.drawable.ic_love, "lock-love-1.txt"));
        listLove.add(new LeftMenuObj("Rose",  R.drawable.ic_rose, "lock-rose-1.txt"));
        listLove.add(new LeftMenuObj("Heart",  R.drawable.ic_heart, "lock-heart-1.txt"));
        menuList.add(love);
        dictMenus.put("Love", listLove);



        LeftMenuObj color =  new LeftMenuObj("Color",  R.drawable.ic_red);
        ArrayList<LeftMenuObj> listColor = new ArrayList<LeftMenuObj>();
        listColor.add(new LeftMenuObj("Red",  R.drawable.ic_red, "lock-red-1.txt"));
        listColor.add(new LeftMenuObj("Orange",  R.drawable.ic_orange, "lock-orange-1.txt"));
        listColor.add(new LeftMenuObj("Green",  R.drawable.ic_green, "lock-green-1.txt"));
        listColor.add(new LeftMenuObj("Sky Blue",  R.drawable.ic_sky_blue, "lock-sky-blue-1.txt"));
        listColor.add(new LeftMenuObj("Pink",  R.drawable.ic_pink, "lock-pink-1.txt"));
        listColor.add(new LeftMenuObj("White",  R.drawable.ic_white, "lock-white-1.txt"));
        listColor.add(new LeftMenuObj("Black",  R.drawable.ic_black, "lock-black-1.txt"));
        menuList.add(color);
        dictMenus.put("Color", listColor);


        // Mood holds a single subcategory, so its grid shows one cell.
        LeftMenuObj mood =  new LeftMenuObj("Mood",  R.drawable.ic_lonely);
        ArrayList<LeftMenuObj> listMood = new ArrayList<LeftMenuObj>();
        listMood.add(new LeftMenuObj("Lonely",  R.drawable.ic_lonely, "lock-lonely-1.txt"));
        menuList.add(mood);
        dictMenus.put("Mood", listMood);
    }
}
