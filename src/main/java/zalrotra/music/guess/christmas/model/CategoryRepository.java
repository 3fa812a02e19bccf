/*
 * Builds a fixed in-memory catalogue of ten quiz categories, five under each of two parent string
 * ids, and answers lookups over it. Each Category2 pairs a parent id, passed as titleRes, with its
 * own string id, ten Category entries and an unlock cost. Paid categories keep their unlock state
 * in preferences keyed by the category's own id, so the constructor needs a Context and
 * isCategoryEnabled reads that state again on every call. Each query is a linear scan in insertion
 * order that stops at the first match, or sums over all matches.
 */
package zalrotra.music.guess.christmas.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zalrotra.music.guess.christmas.settings.PreferenceHelper;
import zalrotra.quiz.music.christmas.R;

public class CategoryRepository {

    /**
     * Kept after construction so that isCategoryEnabled can read unlock state from preferences
     * later, not only while the list is being built.
     */
    private Context context;

    /**
     * Holds only the two parent ids, modern then classic. These are the same values the categories
     * store as titleRes.
     */
    private List<Integer> categoryIds;
    /**
     * Holds ten entries in a fixed order, and that order is the order getCategoryIdsByParent
     * returns. All ids are distinct, so a lookup's first match is its only match.
     */
    private List<Category2> categories;

    public CategoryRepository(Context context) {
        this.context = context;
        categoryIds = new ArrayList<>();
        // Insertion order here is the order that callers of getCategoryIds see.
        categoryIds.add(R.string.main_category_modern);
        categoryIds.add(R.string.main_category_classic);

        categories = new ArrayList<>();
        // A free category: enabled is fixed at true and cost is 0, so isCategoryEnabled answers
        // from the flag without reading preferences. Each Category is given a raw resource, an
        // array of four option strings and an int that lies between 1 and 4 in every entry built
        // here.
        categories.add(new Category2(
                R.string.main_category_modern, R.string.category_modern_1, new Category[]{
                new Category(R.raw.new1_1, new String[]{"Darren Criss", "Glee Cast", "Amanda Seyfried", "Anna Kendrick"}, 2),
                new Category(R.raw.new1_2, new String[]{"Kaiser Chiefs", "The Strokes", "The Killers", "Franz Ferdinand"}, 3),
                new Category(R.raw.new1_3, new String[]{"John Legend", "R. Kelly", "Usher", "Jamie Foxx"}, 1),
                new Category(R.raw.new1_4, new String[]{"ZZ Top", "Guns N' Roses", "Aerosmith", "AC/DC"}, 4),
                new Category(R.raw.new1_5, new String[]{"Owl City", "Cash Cash", "Parachute", "The Cab"}, 1),
                new Category(R.raw.new1_6, new String[]{"My Chemical Romance", "Green Day", "Sum 41", "Blink-182"}, 4),
                new Category(R.raw.new1_7, new String[]{"Katy Perry", "Selena Gomez", "Demi Lovato", "Ke$ha"}, 2),
                new Category(R.raw.new1_8, new String[]{"Shakin' Stevens", "Jason Donovan", "Wham!", "The Rubettes"}, 1),
                new Category(R.raw.new1_9, new String[]{"Good News Chor", "Christmas Carols", "Mary O'Callahan", "Hannah Morris"}, 2),
                new Category(R.raw.new1_10, new String[]{"Christina Aguilera", "Kelly Clarkson", "Leona Lewis", "Alexandra Burke"}, 3)}, true, 0));

        // The second free modern category, built the same way: ten entries with four options each,
        // enabled true, cost 0.
        categories.add(new Category2(
                R.string.main_category_modern, R.string.category_modern_2, new Category[]{
                new Category(R.raw.new2_1, new String[]{"Beyoncé", "Christina Aguilera", "Whitney Houston", "Mariah Carey"}, 4),
                new Category(R.raw.new2_2, new String[]{"The Fray", "Coldplay", "OneRepublic", "Snow Patrol"}, 2),
                new Category(R.raw.new2_3, new String[]{"Fall Out Boy", "My Chemical Romance", "Twenty One Pilots", "Panic! at the Disco"}, 4),
                new Category(R.raw.new2_4, new String[]{"Glee Cast", "Darren Criss", "Amanda Seyfried", "Anna Kendrick"}, 1),
                new Category(R.raw.new2_5, new String[]{"Madonna", "The Pussycat Dolls", "Britney Spears", "Jennifer Lopez"}, 3),
                new Category(R.raw.new2_6, new String[]{"Gavin DeGraw", "Matchbox Twenty", "Train", "The Script"}, 3),
                new Category(R.raw.new2_7, new String[]{"Ariana Grande", "Nicki Minaj", "Selena Gomez", "Demi Lovato"}, 1),
                new Category(R.raw.new2_8, new String[]{"Adelitas Way", "Mushmellow", "Prime Circle", "There for Tomorrow"}, 2),
                new Category(R.raw.new2_9, new String[]{"Austin Mahone", "Shawn Mendes", "One Direction", "Justin Bieber"}, 4),
                new Category(R.raw.new2_10, new String[]{"Sia", "Adele", "Florence + the Machine", "Lady Gaga"}, 1)}, true, 0));

        // The third and last free modern category. In both parents the first three categories are
        // free and the last two are paid.
        categories.add(new Category2(
                R.string.main_category_modern, R.string.category_modern_3, new Category[]{
                new Category(R.raw.new3_1, new String[]{"Zebrahead", "Good Charlotte", "Simple Plan", "Yellowcard"}, 2),
                new Category(R.raw.new3_2, new String[]{"Celine Dion", "Lara Fabian", "Whitney Houston", "Cher"}, 1),
                new Category(R.raw.new3_3, new String[]{"The Throne", "Kendrick Lamar", "Kid Cudi", "Kanye West"}, 4),
                new Category(R.raw.new3_4, new String[]{"Trisha Yearwood", "Faith Hill", "LeAnn Rimes", "Sara Evans"}, 2),
                new Category(R.raw.new3_5, new String[]{"Ellie Goulding", "P!nk", "Lana Del Rey", "Sia"}, 4),
                new Category(R.raw.new3_6, new String[]{"Justin Timberlake", "Five", "Backstreet Boys", "'N Sync"}, 4),
                new Category(R.raw.new3_7, new String[]{"Aaron Carter", "Blue", "Backstreet Boys", "Westlife"}, 3),
                new Category(R.raw.new3_8, new String[]{"U2", "Passengers", "Bruce Springsteen", "The Police"}, 1),
                new Category(R.raw.new3_9, new String[]{"Mariah Carey", "Janet Jackson", "Christina Aguilera", "Ciara"}, 1),
                new Category(R.raw.new3_10, new String[]{"The 1975", "Panic! At The Disco", "The Cab", "The Neighbourhood"}, 2)}, true, 0));

        // A paid category costing 1400. Its enabled flag is the preference value read once, at
        // this point, under its own string id. isCategoryEnabled reads that same key again rather
        // than relying on this stored value, so an unlock made later is still seen there.
        categories.add(new Category2(
                R.string.main_category_modern, R.string.category_modern_4, new Category[]{
                new Category(R.raw.new4_1, new String[]{"Maroon 5", "OneRepublic", "Adam Levine", "Bruno Mars"}, 1),
                new Category(R.raw.new4_2, new String[]{"Ne-Yo", "Usher", "Tyga", "Chris Brown"}, 4),
                new Category(R.raw.new4_3, new String[]{"Madonna", "Gwen Stefani", "Fergie", "Kylie Minogue"}, 2),
                new Category(R.raw.new4_4, new String[]{"Simple Plan", "Good Charlotte", "Yellowcard", "Boys Like Girls"}, 1),
                new Category(R.raw.new4_5, new String[]{"JoJo", "Zara Larsson", "Bebe Rexha", "Fifth Harmony"}, 4),
                new Category(R.raw.new4_6, new String[]{"Five", "Gavin DeGraw", "Just Me Again", "Band Aid 30"}, 4),
                new Category(R.raw.new4_7, new String[]{"Pentatonix", "The Treblemakers", "Leona Lewis", "Van Canto"}, 1),
                new Category(R.raw.new4_8, new String[]{"The Pointer Sisters", "Culture Club", "Wham!", "Billy Ocean"}, 3),
                new Category(R.raw.new4_9, new String[]{"Leona Lewis", "Kelly Clarkson", "Carrie Underwood", "P!nk"}, 2),
                new Category(R.raw.new4_10, new String[]{"OneRepublic", "Maroon 5", "Imagine Dragons", "The Fray"}, 1)}, PreferenceHelper.loadPreference(context, R.string.category_modern_4), 1400));

        // The second paid modern category, also costing 1400. With it, the modern parent has five
        // categories and fifty entries.
        categories.add(new Category2(
                R.string.main_category_modern, R.string.category_modern_5, new Category[]{
                new Category(R.raw.new5_1, new String[]{"Hollywood Undead", "Manafest", "From Ashes to New", "Deuce"}, 1),
                new Category(R.raw.new5_2, new String[]{"Jennifer Lopez", "Christina Aguilera", "Britney Spears", "Madonna"}, 2),
                new Category(R.raw.new5_3, new String[]{"Capital Lights", "Switchfoot", "Relient K", "Hawk Nelson"}, 3),
                new Category(R.raw.new5_4, new String[]{"VersaEmerge", "Flyleaf", "Fireflight", "We Are the Fallen"}, 2),
                new Category(R.raw.new5_5, new String[]{"Lady Gaga", "Katy Perry", "Rihanna", "Rita Ora"}, 1),
                new Category(R.raw.new5_6, new String[]{"Carly Rae Jepsen", "Sugarland", "Ariana Grande", "Taylor Swift"}, 4),
                new Category(R.raw.new5_7, new String[]{"Owl City", "Sky Sailing", "The Ready Set", "He Is We"}, 1),
                new Category(R.raw.new5_8, new String[]{"Five", "Band Aid 30", "Just Me Again", "Gavin DeGraw"}, 2),
                new Category(R.raw.new5_9, new String[]{"Ruel", "In Real Life", "Why Don't We", "Shawn Mendes"}, 3),
                new Category(R.raw.new5_10, new String[]{"Josh Groban", "Tony Bennett", "Bing Crosby", "Michael Bublé"}, 4)}, PreferenceHelper.loadPreference(context, R.string.category_modern_5), 1400));

        // The classic categories use the same layout under main_category_classic: three free
        // categories, then two paid ones.
        categories.add(new Category2(
                R.string.main_category_classic, R.string.category_classic_1, new Category[]{
                new Category(R.raw.old1_1, new String[]{"Johnny Mathis", "Harry Belafonte", "Pat Boone", "Perry Como"}, 2),
                new Category(R.raw.old1_2, new String[]{"Nancy Wilson", "Anita O'Day", "Sarah Vaughan", "Dinah Washington"}, 4),
                new Category(R.raw.old1_3, new String[]{"Chuck Berry", "Jerry Lee Lewis", "Elvis Presley", "Roy Orbison"}, 3),
                new Category(R.raw.old1_4, new String[]{"Frank Sinatra", "Dean Martin", "Ella Fitzgerald", "Tony Bennett"}, 1),
                new Category(R.raw.old1_5, new String[]{"Bing Crosby", "Bobby Helms", "Gene Autry", "Burl Ives"}, 2),
                new Category(R.raw.old1_6, new String[]{"Andy Williams", "Gene Autry", "Perry Como", "Bing Crosby"}, 4),
                new Category(R.raw.old1_7, new String[]{"Louis Armstrong", "Benny Goodman", "Duke Ellington", "Billie Holiday"}, 1),
                new Category(R.raw.old1_8, new String[]{"Bing Crosby", "Perry Como", "Andy Williams", "Gene Autry"}, 2),
                new Category(R.raw.old1_9, new String[]{"Ricky Nelson", "Fats Domino", "Elvis Presley", "Eddie Cochran"}, 3),
                new Category(R.raw.old1_10, new String[]{"Nat King Cole", "Mel Tormé", "Frank Sinatra", "Bobby Darin"}, 1)}, true, 0));

        // A free classic category, with enabled true and cost 0, like its modern counterparts.
        categories.add(new Category2(
                R.string.main_category_classic, R.string.category_classic_2, new Category[]{
                new Category(R.raw.old2_1, new String[]{"Barbra Streisand", "Doris Day", "Liza Minnelli", "Judy Garland"}, 4),
                new Category(R.raw.old2_2, new String[]{"Peggy Lee", "Jo Stafford", "Rosemary Clooney", "Doris Day"}, 4),
                new Category(R.raw.old2_3, new String[]{"Elvis Presley", "Little Richard", "Roy Orbison", "Buddy Holly"}, 1),
                new Category(R.raw.old2_4, new String[]{"Liza Minnelli", "Doris Day", "Brenda Lee", "Connie Francis"}, 3),
                new Category(R.raw.old2_5, new String[]{"Fred Astaire", "Frank Sinatra", "Nat King Cole", "Tony Bennett"}, 2),
                new Category(R.raw.old2_6, new String[]{"Fats Waller", "Louis Armstrong", "Benny Goodman", "Duke Ellington"}, 2),
                new Category(R.raw.old2_7, new String[]{"Bing Crosby", "Gene Autry", "Perry Como", "Johnny Mathis"}, 1),
                new Category(R.raw.old2_8, new String[]{"Sam Cooke", "Otis Redding", "Ray Charles", "Louis Armstrong"}, 3),
                new Category(R.raw.old2_9, new String[]{"Bobby Darin", "Frank Sinatra", "Perry Como", "Nat King Cole"}, 4),
                new Category(R.raw.old2_10, new String[]{"Perry Como", "Andy Williams", "Gene Autry", "Eddie Fisher"}, 1)}, true, 0));

        // The third free classic category. After it, each of the first three classic categories is
        // playable without any preference lookup.
        categories.add(new Category2(
                R.string.main_category_classic, R.string.category_classic_3, new Category[]{
                new Category(R.raw.old3_1, new String[]{"Nat King Cole", "Count Basie", "Benny Goodman", "Louis Armstrong"}, 4),
                new Category(R.raw.old3_2, new String[]{"Dinah Shore", "Doris Day", "Rosemary Clooney", "Jo Stafford"}, 2),
                new Category(R.raw.old3_3, new String[]{"Michael Bublé", "Glenn Miller", "Frank Sinatra", "Artie Shaw"}, 3),
                new Category(R.raw.old3_4, new String[]{"Chuck Berry", "The Coasters", "John Lee Hooker", "Ritchie Valens"}, 1),
                new Category(R.raw.old3_5, new String[]{"Leroy Anderson", "Camille Saint-Saëns", "Gabriel Fauré", "Sergei Prokofiev"}, 1),
                new Category(R.raw.old3_6, new String[]{"Elvis Presley", " The Crickets", " Cliff Richard", " Tom Jones"}, 1),
                new Category(R.raw.old3_7, new String[]{"Frank Sinatra", "Johnny Mercer", "Bing Crosby", "Dick Haymes"}, 3),
                new Category(R.raw.old3_8, new String[]{"Marilyn Monroe", "Julie London", "Carmen McRae", "Rosemary Clooney"}, 4),
                new Category(R.raw.old3_9, new String[]{"Harry James", "Nat King Cole", "Benny Goodman", "Andy Williams"}, 2),
                new Category(R.raw.old3_10, new String[]{"Vic Damone", "Perry Como", "Glenn Miller", "The Platters"}, 2)}, true, 0));

        // A paid classic category costing 1400. Its unlock state is stored under
        // R.string.category_classic_4 and read both here and in isCategoryEnabled.
        categories.add(new Category2(
                R.string.main_category_classic, R.string.category_classic_4, new Category[]{
                new Category(R.raw.old4_1, new String[]{"Tony Bennett", "Bing Crosby", "Johnny Mercer", "Dick Haymes"}, 2),
                new Category(R.raw.old4_2, new String[]{"The Rolling Stones", "The Drifters", "Elvis Presley", "The Crickets"}, 3),
                new Category(R.raw.old4_3, new String[]{"Lionel Hampton", "Woody Herman", "Cab Calloway", "Benny Carter"}, 1),
                new Category(R.raw.old4_4, new String[]{"Ray Charles", "Frank Sinatra", "Elvis Presley", "Duke Ellington"}, 2),
                new Category(R.raw.old4_5, new String[]{"Louis Jordan", "Amos Milburn", "Wynonie Harris", "Roy Brown"}, 1),
                new Category(R.raw.old4_6, new String[]{"Dean Martin", "Perry Como", "Bing Crosby", "Frank Sinatra"}, 1),
                new Category(R.raw.old4_7, new String[]{"Dean Martin", "Johnny Mathis", "Gene Autry", "Perry Como"}, 4),
                new Category(R.raw.old4_8, new String[]{"Doris Day", "The Andrew Sisters", "Rosemary Clooney", "Peggy Lee"}, 2),
                new Category(R.raw.old4_9, new String[]{"Glenn Miller", "Dean Martin", "Nat King Cole", "Tony Bennett"}, 3),
                new Category(R.raw.old4_10, new String[]{"Bing Crosby", "Gene Autry", "Burl Ives", "Perry Como"}, 1)}, PreferenceHelper.loadPreference(context, R.string.category_classic_4), 1400));

        // The last entry. With it, the list holds ten categories and one hundred entries in total,
        // and that total is what getTotalQuestionCount reports.
        categories.add(new Category2(
                R.string.main_category_classic, R.string.category_classic_5, new Category[]{
                new Category(R.raw.old5_1, new String[]{"Eddie Fisher", "Bing Crosby", "Andy Williams", "Perry Como"}, 4),
                new Category(R.raw.old5_2, new String[]{"Dinah Washington", "Eartha Kitt", "Marilyn Monroe", "Judy Garland"}, 2),
                new Category(R.raw.old5_3, new String[]{"Elvis Presley", "The Beach Boys", "The Righteous Brothers", "The Coasters"}, 1),
                new Category(R.raw.old5_4, new String[]{"The Ink Spots", "Duke Ellington", "Frank Sinatra", "Jack Jones"}, 3),
                new Category(R.raw.old5_5, new String[]{"Louis Armstrong", "Dean Martin", "The Platters", "Michael Bublé"}, 2),
                new Category(R.raw.old5_6, new String[]{"The Platters", "Roy Orbison", "Paul Anka", "The Clovers"}, 1),
                new Category(R.raw.old5_7, new String[]{"Frank Sinatra", "Louis Prima", "Fats Waller", "Tony Bennett"}, 2),
                new Category(R.raw.old5_8, new String[]{"Jo Stafford", "Karen Souza", "Blossom Dearie", "Peggy Lee"}, 4),
                new Category(R.raw.old5_9, new String[]{"Vic Damone", "Frank Sinatra", "Duke Ellington", "Ray Charles"}, 2),
                new Category(R.raw.old5_10, new String[]{"Bing Crosby", "Louis Prima", "Harry Belafonte", "Louis Armstrong"}, 1)}, PreferenceHelper.loadPreference(context, R.string.category_classic_5), 1400));
    }

    /**
     * Returns the field itself, so a caller that adds or removes ids changes what every later
     * caller sees.
     */
    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    /**
     * Collects the ids of categories whose titleRes equals parentId, keeping list order. For
     * example, main_category_classic yields classic_1 through classic_5. An id that is not a
     * parent yields an empty list, not null.
     */
    public List<Integer> getCategoryIdsByParent(int parentId) {
        // A new list is made on each call. The local name shadows the field, so the field is never
        // touched here.
        List<Integer> categoryIds = new ArrayList<>();
        for(Category2 category : categories) {
            if(category.getTitleRes() == parentId) {
                categoryIds.add(category.getId());
            }
        }
        // The list may be empty but is never null, so callers can iterate over it without a check.
        return categoryIds;
    }

    /**
     * Sums the entry-array lengths across all categories: ten categories of ten entries give 100.
     */
    public int getTotalQuestionCount() {
        int count = 0;
        for(Category2 category: categories) {
            // Relies on each category's array being non-null, which holds for all ten arrays built
            // in the constructor.
            count += category.getQuestions().length;
        }
        return count;
    }

    /**
     * Returns the category's own array, not a copy, so any write to an element changes what the
     * repository holds for every later caller.
     */
    public Category[] getQuestionsByCategory(int id) {
        for(Category2 category : categories) {
            if(category.getId() == id) {
                return category.getQuestions();
            }
        }
        // An unknown id gives null rather than an empty array, so callers must check before
        // reading length or indexing.
        return null;
    }

    /**
     * Uses the same parent filter as getCategoryIdsByParent but sums entries instead. Each of the
     * two parents has five categories of ten, giving 50; any other id gives 0.
     */
    public int countQuestionsByParent(int parentId) {
        int count = 0;
        for(Category2 category : categories) {
            // The parent is matched on titleRes, the first argument passed to the Category2
            // constructor.
            if(category.getTitleRes() == parentId) {
                count += category.getQuestions().length;
            }
        }
        return count;
    }

    /**
     * Returns the number of entries in one category, which is 10 for every id built here. Unlike
     * getQuestionsByCategory, an unknown id returns 0 instead of null.
     */
    public int getQuestionCount(int id) {
        for(Category2 category : categories) {
            if(category.getId() == id) {
                return category.getQuestions().length;
            }
        }
        return 0;
    }

    /**
     * Decides whether a category is playable. An unlock stored after construction takes effect
     * here without rebuilding the repository, because paid categories are read from preferences on
     * every call.
     */
    public boolean isCategoryEnabled(int id) {
        for(Category2 category : categories) {
            if(category.getId() == id) {
                // free categories use their fixed flag, paid ones the stored unlock state
                if(category.getCost() == 0) {
                    // Every free category is built with true, so this branch returns true for all
                    // six of them.
                    return category.isEnabled();
                } else {
                    // Uses the category id itself as the key, the same key the constructor used
                    // for the stored flag.
                    return PreferenceHelper.loadPreference(context, id);
                }
            }
        }
        // An id that matches no category is treated as enabled.
        return true;
    }

    /**
     * Returns 1400 for the four paid categories and 0 for the six free ones.
     */
    public int getCategoryCost(int id) {
        for(Category2 category : categories) {
            if(category.getId() == id) {
                return category.getCost();
            }
        }
        // An unknown id costs 0, the same value a free category reports, so cost alone cannot tell
        // the two cases apart.
        return 0;
    }

}
