/*
 * Drives the add-goods flow under Robolectric. It goes from the goods list or the voucher list
 * through the category picker, the add form and its pickers, and the sale property screen, to
 * submission and the goods list's new totals. The helpers tie separate activities together: open
 * builds the screen a caller last started from that very intent, and giveBack delivers a finished
 * picker's result to the caller's onActivityResult. tap and await find rows by their shown text,
 * polling while server replies arrive. combinations reads the SKU list PropertySaleActivity
 * returns.
 */
package cn.melveren.tvbusiness.goods;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.goods.bean.MenuData;
import cn.melveren.tvbusiness.goods.bean.SalePropertyBean;
import cn.melveren.tvbusiness.verification.QuanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static cn.melveren.tvbusiness.goods.GoodsListActivityTest.logIn;
import static cn.melveren.tvbusiness.goods.GoodsListActivityTest.openList;
import static cn.melveren.tvbusiness.goods.GoodsListActivityTest.totals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddGoodActivityTest extends AppTestSupport {

    /** Runs the screen that caller started last, from the very intent it started. */
    static <T extends Activity> T open(Activity caller, Class<T> type) {
        // Idles first so that a start posted by an earlier click is already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent from the queue, so each started screen is
        // opened only once.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // A flow that opened some other screen fails here, with both class names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Hands the finished picker's own result code and data back to its caller. */
    static void giveBack(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        // The picker's own start intent is passed as the request, so Robolectric matches it to the
        // request code the caller used.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The TextView showing this text on the screen, or null. */
    static View find(View view, String text) {
        // Only an exact full-text match counts; Buttons and EditTexts are TextViews too. The
        // search is depth-first and returns the first match.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString()) ? view : null;
        // The instanceof check in the loop condition means a plain non-group view runs no
        // iterations and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The TextView showing this text, once the screen shows it. */
    static View await(Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        // waitFor makes up to 500 rounds of idling plus a 10 ms sleep, about five seconds. If the
        // text never shows, await returns null rather than failing.
        waitFor(() -> find(root, text) != null);
        return find(root, text);
    }

    /** Taps the list rows showing these texts in turn, each once it has loaded. */
    static void tap(Activity screen, String... texts) throws InterruptedException {
        for (String text : texts) {
            // From the found text, the loop climbs to the ancestor whose parent is the list, which
            // is the row view the list expects. A text outside any list ends in a
            // ClassCastException once getParent is no longer a View, and a text that never showed
            // ends in a NullPointerException.
            View row = await(screen, text);
            while (!(row.getParent() instanceof ListView || row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            if (row.getParent() instanceof ListView) {
                ListView lv = (ListView) row.getParent();
                // ListView rows go through performItemClick, so its OnItemClickListener gets the
                // row's adapter position.
                lv.performItemClick(row, lv.getPositionForView(row), 0);
            } else {
                // RecyclerView has no item-click hook, so the row view's own click listener is
                // fired instead.
                row.performClick();
            }
            // Idling after each tap lets the next level load before the next text is awaited, so
            // several texts can walk down a tree.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks a view and lets the looper run (ButterKnife takes one click per looper turn). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks a form row, taps the choice in the BrandTypeActivity it opens, returns the result,
     * and checks that the row now shows that text.
     */
    private static void pick(AddGoodActivity form, int rowId, String choice) throws InterruptedException {
        form.findViewById(rowId).performClick();
        BrandTypeActivity picker = open(form, BrandTypeActivity.class);
        tap(picker, choice);
        giveBack(form, picker);
        assertEquals(choice, text(form, rowId));
    }

    /** Types 7 into the four fields of every SKU row. */
    static void fillSkus(PropertySaleActivity sale) throws InterruptedException {
        // The screen loads its rows asynchronously, so this waits until the adapter has at least
        // one item.
        RecyclerView rv = (RecyclerView) sale.findViewById(R.id.fpl_rv_list_property_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds holders only for rows on screen, and
            // findViewHolderForAdapterPosition returns null for others, so each position is
            // scrolled to first.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            // Price, stock, market price and cost price all get 7, so the stock total is 7 times
            // the row count.
            for (int id : new int[]{R.id.et_sale_prop_price, R.id.et_sale_prop_store, R.id.et_sale_prop_mkt_price, R.id.et_sale_prop_cost_price}) {
                ((EditText) item.findViewById(id)).setText("7");
            }
        }
    }

    @Test
    public void addsAnItemFromCategoryToTheGoodsList() throws InterruptedException {
        logIn("shop01");
        GoodsListActivity goods = openList();
        // Starting from the goods list, the category selector comes first, then its platform
        // picker, then the form.
        click(goods, R.id.btn_add_goods);
        SelectPlatformCatActivity select = open(goods, SelectPlatformCatActivity.class);
        click(select, R.id.rl_first_setup_item_1);
        PlatformTypeActivity platform = open(select, PlatformTypeActivity.class);
        // Each tap goes one level deeper in the category tree, and the joined path is checked on
        // the form.
        tap(platform, "服装", "女装", "连衣裙");
        giveBack(select, platform);
        click(select, R.id.btn_add_goods);
        AddGoodActivity form = open(select, AddGoodActivity.class);
        assertEquals("服装/女装/连衣裙", text(form, R.id.tv_add_good_cat));

        type(form, R.id.et_add_good_title, "格纹连衣裙");
        type(form, R.id.et_add_good_barcode, "6900000000001");
        type(form, R.id.et_add_good_cost_price, "80.00");
        pick(form, R.id.tv_add_good_brand, "木棉记");
        pick(form, R.id.tv_add_good_supplier, "鲜衣供应商");
        pick(form, R.id.tv_add_good_freight, "全国包邮");
        pick(form, R.id.tv_add_good_platform, "手机端");
        pick(form, R.id.tv_add_good_stock, "下单减库存");
        click(form, R.id.tv_add_good_self_cat);
        SelfCatActivity selfCat = open(form, SelfCatActivity.class);
        tap(selfCat, "服饰", "女装");
        giveBack(form, selfCat);
        assertEquals("服饰/女装", text(form, R.id.tv_add_good_self_cat));

        // Tapping the attribute row opens a choice dialog, and item 1 is the second choice. The
        // await confirms its text now shows on the form.
        tap(form, "材质");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNotNull(await(form, "涤纶"));

        click(form, R.id.tv_add_good_sale_prop);
        PropertySaleActivity sale = open(form, PropertySaleActivity.class);
        fillSkus(sale);
        // The fields are all filled, so done returns directly, with no dialog.
        click(sale, R.id.rl_done_btn);
        giveBack(form, sale);
        // Six combinations, for example two colours by three sizes as in combinations(111) below.
        assertEquals("已设置6种组合", text(form, R.id.tv_add_good_sale_prop));

        click(form, R.id.btn_add_good_submit);
        // Submission waits on the server reply, so this polls until the form finishes before
        // checking the toast.
        waitFor(form::isFinishing);
        assertEquals("商品发布成功，已上架", ShadowToast.getTextOfLatestToast());

        // The list is opened again so the totals come from the server's new state.
        GoodsListActivity after = openList();
        assertEquals("总量: 14|总量: 3|总量: 2", totals(after));
        assertNotNull(await(after, "格纹连衣裙"));
        assertNotNull(await(after, "库存: 42")); // 6 SKU rows of 7
    }

    @Test
    public void nothingChosenOrNoTitleChangesNothing() throws InterruptedException {
        logIn("shop01");
        SelectPlatformCatActivity select = Robolectric.buildActivity(SelectPlatformCatActivity.class).setup().get();
        click(select, R.id.rl_first_setup_item_1);
        PlatformTypeActivity platform = open(select, PlatformTypeActivity.class);
        // Leaving by back gives RESULT_NO_SELECT, which must leave the selector with no category.
        platform.onBackPressed();
        assertEquals(SelectPlatformCatActivity.RESULT_NO_SELECT, shadowOf(platform).getResultCode());
        giveBack(select, platform);
        // An OK result with an empty intent must not set a category either.
        shadowOf(select).receiveResult(platform.getIntent(), Activity.RESULT_OK, new Intent()); // no category in it
        click(select, R.id.btn_add_goods);
        assertEquals("请先选择平台分类", ShadowToast.getTextOfLatestToast());
        // The refusal only shows a toast; no screen is started.
        assertNull(shadowOf(select).getNextStartedActivity());

        // Pickers left by back (or "稍后再填" on unfilled SKU rows) return 199: the rows stay empty.
        Intent intent = new Intent().putExtra("platform_id", "111").putExtra("platform_path", "服装/女装/连衣裙");
        // Builds the form straight away with a category id and path as extras, skipping the
        // selector.
        AddGoodActivity form = Robolectric.buildActivity(AddGoodActivity.class, intent).setup().get();
        click(form, R.id.tv_add_good_brand);
        BrandTypeActivity brand = open(form, BrandTypeActivity.class);
        brand.onBackPressed();
        giveBack(form, brand);
        click(form, R.id.tv_add_good_sale_prop);
        PropertySaleActivity sale = open(form, PropertySaleActivity.class);
        // Waiting for the first combination row makes sure the rows are loaded, so done sees them
        // all empty.
        await(sale, "颜色-蓝色  尺码-S");
        // Done with empty fields opens a dialog; its positive button leaves and gives the 199
        // checked below.
        click(sale, R.id.rl_done_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        giveBack(form, sale);
        assertEquals(199, shadowOf(brand).getResultCode());
        assertEquals(199, shadowOf(sale).getResultCode());
        // Joining the two texts checks that both rows stayed empty in one assertion.
        assertEquals("", text(form, R.id.tv_add_good_brand) + text(form, R.id.tv_add_good_sale_prop));

        // The barcode is filled but the title is not, so submission stops at the title check and
        // the form stays open.
        type(form, R.id.et_add_good_barcode, "6900000000002");
        click(form, R.id.btn_add_good_submit);
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void quanListAddButtonOpensTheFormStartingWithTheCategory() throws InterruptedException {
        logIn("shop01");
        QuanListActivity quans = Robolectric.buildActivity(QuanListActivity.class).setup().get();
        click(quans, R.id.btn_add_goods);
        AddGoodActivity form = open(quans, AddGoodActivity.class);
        // A form started from the voucher list opens the category picker by itself, so open finds
        // it queued without a click.
        PlatformTypeActivity platform = open(form, PlatformTypeActivity.class);
        tap(platform, "生活服务", "餐饮美食", "代金券");
        giveBack(form, platform);
        assertEquals("生活服务/餐饮美食/代金券", text(form, R.id.tv_add_good_cat));
        // await returns null on timeout, so assertNotNull is the real check that the
        // voucher-category field appears.
        assertNotNull(await(form, "适用时段"));
    }

    /** Opens the screen for a category, fills every row and returns "name: value ids" per row. */
    private static List<String> combinations(int catId) throws InterruptedException {
        // Builds the screen directly with a cat_id extra, with no form behind it.
        PropertySaleActivity sale = Robolectric.buildActivity(PropertySaleActivity.class,
                new Intent().putExtra("cat_id", catId)).setup().get();
        fillSkus(sale);
        click(sale, R.id.rl_done_btn);
        // Filled rows end with result 206, unlike the 199 of the unfilled path.
        assertEquals(206, shadowOf(sale).getResultCode());
        List<String> rows = new ArrayList<>();
        // This is an unchecked cast of the Serializable extra. A missing extra makes the loop
        // throw NullPointerException.
        for (SalePropertyBean bean : (List<SalePropertyBean>) shadowOf(sale).getResultIntent().getSerializableExtra("sale_property_MixList")) {
            StringBuilder row = new StringBuilder(bean.getPropertyNameMix() + ":");
            // Each value prints as key id=value id; for example, the first row of category 111
            // gives 1=101 2=201.
            for (MenuData value : bean.getPropertyValueListMix()) row.append(" ").append(value.getKeyMenuId()).append("=").append(value.menuId);
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void propertySaleListsEveryCombinationOfTheSaleProperties() throws InterruptedException {
        logIn("shop01");
        // The first property varies slowest: each colour is paired with every size in turn, so 2
        // by 3 gives 6 rows.
        assertEquals(List.of(
                "颜色-红色  尺码-S: 1=101 2=201", "颜色-红色  尺码-M: 1=101 2=202", "颜色-红色  尺码-L: 1=101 2=203",
                "颜色-蓝色  尺码-S: 1=102 2=201", "颜色-蓝色  尺码-M: 1=102 2=202", "颜色-蓝色  尺码-L: 1=102 2=203"),
                combinations(111));
        // A category with a single sale property gives one row per value, here two.
        assertEquals(List.of("面值-50元: 3=301", "面值-100元: 3=302"), combinations(211));
    }
}
