/*
 * Status path tests: a pager page is opened from the launcher and a category row is tapped. The
 * tests then check the Intent extras, the message list and the detail screen's paging. Rows are
 * tapped with TestSupport's click, and one test builds the sub-category Intent by hand.
 */
package com.symevik.allhindishayari2016;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.symevik.allhindishayari2016.Shayari.ShayariDetailView;
import com.symevik.allhindishayari2016.StatusQuotes.StatusCategory;
import com.symevik.allhindishayari2016.StatusQuotes.StatusSubCategory;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatusMessagesTest extends TestSupport {

    private StatusCategory openPage(int page) {
        MainActivity launcher = launch();
        launcher.findViewById(R.id.status).performClick();
        StatusCategory statusCategory = start(next(launcher));
        ((ViewPager) statusCategory.findViewById(R.id.viewPager)).setCurrentItem(page);
        return statusCategory;
    }

    private RecyclerView pageList(StatusCategory statusCategory, int page) {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
        // this finds that page's fragment, whose view is the list.
        return (RecyclerView) statusCategory.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
    }

    @Test
    public void hindiCategoryListsItsMessagesAndDetailMoves() {
        StatusCategory statusCategory = openPage(1);
        // Row 1 on page 1 is the second category, so its id is 2 (index 1 plus 1) and its table is
        // hindi_status.
        click(pageList(statusCategory, 1), 1);
        Intent intent = next(statusCategory);
        assertEquals(2, intent.getIntExtra("catId", 0));
        assertEquals("hindi_status", intent.getStringExtra("tableName"));
        assertEquals("Friendship", intent.getStringExtra("catTitle"));

        StatusSubCategory subCategory = start(intent);
        RecyclerView messages = subCategory.findViewById(R.id.recyclerviewTab);
        assertEquals(2, messages.getAdapter().getItemCount());
        // Tapping the second of the two messages opens the detail at position 1, the last one.
        click(messages, 1);
        ShayariDetailView detail = start(next(subCategory));
        TextView message = detail.findViewById(R.id.message);
        assertEquals("Friendship", detail.getTitle());
        assertEquals("दोस्ती से बड़ा कोई रिश्ता नहीं।", message.getText().toString());
        // next at the last message leaves the text unchanged; previous then moves to position 0,
        // and previous again stays there.
        detail.findViewById(R.id.next).performClick();
        assertEquals("दोस्ती से बड़ा कोई रिश्ता नहीं।", message.getText().toString());
        detail.findViewById(R.id.previous).performClick();
        assertEquals("सच्चा दोस्त हर मुश्किल में साथ देता है।", message.getText().toString());
        detail.findViewById(R.id.previous).performClick();
        assertEquals("सच्चा दोस्त हर मुश्किल में साथ देता है।", message.getText().toString());
    }

    @Test
    public void categoryWithoutMessagesShowsEmptyList() {
        // The Intent is built by hand for catId 5 in tamil_status, where no messages exist, so the
        // list must come out empty rather than failing.
        Intent intent = new Intent().setClassName(Robolectric.setupActivity(MainActivity.class), StatusSubCategory.class.getName())
                .putExtra("catId", 5).putExtra("tableName", "tamil_status").putExtra("catTitle", "Funny");
        StatusSubCategory subCategory = start(intent);
        assertEquals(0, ((RecyclerView) subCategory.findViewById(R.id.recyclerviewTab)).getAdapter().getItemCount());
    }

    @Test
    public void loadedInterstitialOpensCategoryWhenClosed() {
        StatusCategory statusCategory = openPage(0);
        InterstitialAd.setLoadedForTest(true);
        // Row 3 on page 0 gives catId 4 and the english_status table.
        click(pageList(statusCategory, 0), 3);
        Intent intent = next(statusCategory);
        assertEquals(4, intent.getIntExtra("catId", 0));
        assertEquals("english_status", intent.getStringExtra("tableName"));
        // Checks the fade_in enter animation requested along with the start.
        assertEquals(android.R.anim.fade_in, shadowOf(statusCategory).getPendingTransitionEnterAnimationResourceId());
    }
}
