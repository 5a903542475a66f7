/*
 * Shows a "more" screen with every application grouped in an expandable list, plus the user's own
 * applications and a preview of at most four of them, and lets the user edit which applications
 * are theirs. onCreate reads both lists as JSON from shared preferences, fills the preview, looks
 * up the views, then builds three adapters over those same list objects. Because of that, later
 * in-place edits only need notifyDataSetChanged. Entering edit mode swaps the preview layout for
 * the editing container, and toggleApply adds or removes an entry. Tapping the title's right-hand
 * text ends editing, rebuilds the preview and writes both lists back to preferences.
 */
package com.bradafen.wallet.more;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.reflect.TypeToken;
import com.bradafen.wallet.adapter.ApplyLinearAdapter;
import com.bradafen.wallet.adapter.PersonApplyAdapter;
import com.bradafen.wallet.adapter.ApplyExpandableAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MoreApplyActivity extends BaseActivity implements View.OnClickListener {
    //屏幕上方的回退按钮
    private ImageView btnReturn;
    //关闭
    private TextView closeText;
    //标题
    private TextView mTitle;
    //标题右侧的文本
    private TextView titleRightText;
    //编辑按钮
    private ImageView compileIcon;

    //定义容器
    private LinearLayout myApplyContainer;
    //定义所有应用的View
    private CustomExpandableListView allApplyView;
    //定义预览应用的Layout
    private RelativeLayout myApplyLayout;
    //定义预览应用的View
    private GridView myApplyLinear;
    //定义常用应用的View
    private GridView myApplyGrid;
    //ScrollView引用
    private NestedScrollView scrollView;

    //所有应用数据列表
    private List<AllApplyResponse.MoreApply> allApplies = new ArrayList<>();
    //我的应用列表
    private List<AllApplyResponse.Apply> personApplies = new ArrayList<>();
    //预览的应用列表
    private List<AllApplyResponse.Apply> homeApplies = new ArrayList<>();

    /**
     * Created in initAdapter; onClick and onKeyDown call collapseAll on it without a null check,
     * so they rely on onCreate having finished.
     */
    private ApplyExpandableAdapter allApplyAdapter;
    /**
     * Preview adapter built over homeApplies; updatePreviewApplies refills that same list object,
     * so this adapter only needs notifyDataSetChanged to show the change.
     */
    private ApplyLinearAdapter myApplyAdapter;
    /**
     * 编辑状态的适配器
     */
    private PersonApplyAdapter myApplyGridAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apply);
        // Both stored lists are read before any view exists; when a value is empty, the empty
        // ArrayList from the field initializer stays in place for the adapters.
        String commonSP = SpUtils.getSaveString(this, "person_apply", "personApply");
        String allSP = SpUtils.getSaveString(this, "all_apply", "allApply");
        if (!TextUtils.isEmpty(commonSP)) {
            // Replacing the list object is harmless here because no adapter holds the old list
            // yet; updatePreviewApplies then copies the leading entries into homeApplies.
            personApplies = gson.fromJson(commonSP, new TypeToken<List<AllApplyResponse.Apply>>() {
            }.getType());
            updatePreviewApplies();
        }
        // Views must be found before initAdapter, which sets adapters and listeners on every one
        // of these fields.
        initView();
        if (!TextUtils.isEmpty(allSP)) {
            // Parsed after initView but before initAdapter, so the expandable adapter receives
            // this deserialized list rather than the empty default.
            allApplies = gson.fromJson(allSP, new TypeToken<List<AllApplyResponse.MoreApply>>() {
            }.getType());
        }
        initAdapter();
    }

    /**
     * Shared by a preview grid tap, a tap on the preview layout and the edit icon. It hides the
     * preview, shows the editing container and the right-hand "done" text, then tells the grid
     * adapter and the expandable adapter to change state. myApplyGridAdapter is used without a
     * null check, so initAdapter must have run first.
     */
    private void switchToEditMode() {
        mTitle.setText("我的应用编辑");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("完成");
        myApplyLayout.setVisibility(View.GONE);
        myApplyContainer.setVisibility(View.VISIBLE);
        myApplyGridAdapter.enterEditMode();
        if (allApplyAdapter != null) {
            allApplyAdapter.expandAll();
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The live list objects are handed to the adapters; assigning a new list to either field
        // afterwards would leave its adapter showing the old one.
        myApplyAdapter = new ApplyLinearAdapter(this, homeApplies);
        myApplyLinear.setAdapter(myApplyAdapter);
        myApplyGridAdapter = new PersonApplyAdapter(this, personApplies);
        myApplyGrid.setAdapter(myApplyGridAdapter);
        allApplyAdapter = new ApplyExpandableAdapter(this, allApplies);
        allApplyView.setGroupIndicator(null);
        allApplyView.setAdapter(allApplyAdapter);
        //展开列表的所有分组
        for (int i = 0, count = allApplyView.getCount(); i < count; i++) {
            allApplyView.expandGroup(i);
        }
        // Returning true consumes the header click, so tapping a group header can't collapse it.
        allApplyView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // Any tap on the preview grid enters edit mode; the tapped position is not used.
        myApplyLinear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switchToEditMode();
            }
        });
    }

    private void initView() {
        btnReturn = (ImageView) findViewById(R.id.btn_return);
        btnReturn.setVisibility(View.VISIBLE);
        closeText = (TextView) findViewById(R.id.close);
        // The title id comes from a different resource class than the other views in this layout.
        mTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
        titleRightText = (TextView) findViewById(R.id.title_right_tv);
        compileIcon = (ImageView) findViewById(R.id.compile);
        mTitle.setText("更多");
        myApplyContainer = (LinearLayout) findViewById(R.id.ll_myApply);
        myApplyLayout = (RelativeLayout) findViewById(R.id.rl_myApply);
        myApplyLinear = (GridView) findViewById(R.id.my_apply_linear);
        myApplyGrid = (GridView) findViewById(R.id.my_apply_grid);
        allApplyView = (CustomExpandableListView) findViewById(R.id.all_apply);
        scrollView = (NestedScrollView) findViewById(com.privodex.R.id.scrollView);
        // Resets the nested scroll view to the top when the screen is set up.
        scrollView.smoothScrollTo(0, 0);
        allApplyView.setGroupIndicator(null);
        titleRightText.setOnClickListener(this);
        compileIcon.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        // These four views route their clicks through onClick; closeText gets no listener here.
        myApplyLayout.setOnClickListener(this);

    }

    /**
     * 取我的应用中的前4个用于预览
     */
    public void updatePreviewApplies() {
        // Cleared and refilled in place so the preview adapter holding this list sees the result.
        // Example: six entries copy indices 0 to 3; three entries are all copied.
        homeApplies.clear();
        // The loop still visits every index, but only indices below 4 are added.
        if (personApplies.size() > 4) {
            for (int i = 0; i < personApplies.size(); i++) {
                if (i < 4) {
                    homeApplies.add(personApplies.get(i));
                }
            }
        } else {
            homeApplies.addAll(personApplies);
        }
    }

    /**
     * 编辑时点击全部应用中的一项: 已在我的应用中的移出, 不在的加入
     */
    public void toggleApply(AllApplyResponse.Apply apply) {
        boolean mine = false;
        // Scans backwards so removing index i doesn't shift entries still to be checked. Every
        // entry with a matching functionId is removed, duplicates included, and if none matched
        // the entry is appended. Example: toggling A on [A, B, A] leaves [B].
        for (int i = personApplies.size() - 1; i >= 0; i--) {
            if (personApplies.get(i).getFunctionId().equals(apply.getFunctionId())) {
                personApplies.remove(i);
                mine = true;
            }
        }
        if (!mine) {
            personApplies.add(apply);
        }
        // The passed object's flag becomes "1" when it was added and "0" when it was removed.
        apply.setIsdefault(mine ? "0" : "1");
        // Both adapters are refreshed, but the preview list is not rebuilt until editing ends.
        myApplyGridAdapter.notifyDataSetChanged();
        allApplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                // Groups are collapsed before finishing; any edits since the last "done" are not
                // written to preferences on this path.
                allApplyAdapter.collapseAll();
                finish();
                break;
            case R.id.rl_myApply:
            case R.id.compile:
                switchToEditMode();
                break;
            case R.id.title_right_tv:
                // Ending edit mode rebuilds the preview from the edited list before switching the
                // layouts back.
                updatePreviewApplies();
                myApplyAdapter.notifyDataSetChanged();
                allApplyAdapter.collapseAll();
                myApplyLayout.setVisibility(View.VISIBLE);
                myApplyContainer.setVisibility(View.GONE);
                closeText.setText("返回");
                mTitle.setText("更多");
                // Each list is serialized whole and overwrites the stored JSON that onCreate reads
                // on the next launch.
                SpUtils.setSaveString(this, "person_apply", "personApply", gson.toJson(personApplies));
                SpUtils.setSaveString(this, "all_apply", "allApply", gson.toJson(allApplies));
                titleRightText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the return button: it collapses the groups, finishes without saving
        // and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            allApplyAdapter.collapseAll();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
