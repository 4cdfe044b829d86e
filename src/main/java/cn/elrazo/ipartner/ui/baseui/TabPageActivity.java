/*
 * Abstract screen made of a title bar, a TabPageIndicator and a pager, all taken from
 * activity_tabpage. onCreate inflates the layout, and initViews finds the views, lets the subclass
 * fill tabs and pages through loadTabs, then binds the indicator to the pager and installs
 * TabPageChangeListener. That listener reads back the package-private fields tabTitles, arrowImage
 * and tabIndicator, and TabPageHandler receives messages sent to the shared handler.
 */
package cn.elrazo.ipartner.ui.baseui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.widget.TitleNormal;
import cn.elrazo.ipartner.widget.UnSlidingViewPager;
import cn.elrazo.ipartner.widget.pagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 带ViewPager的界面抽象类.
 * 
 * 
 */
public abstract class TabPageActivity extends BaseActivity
{

    /**
     * TabPageChangeListener treats the size of this list as the number of pages.
     */
    List<String> tabTitles = new ArrayList<String>();
    public Handler handler = new TabPageHandler(this);
    ImageView arrowImage;

    protected TabPageIndicator tabIndicator;
    protected UnSlidingViewPager viewPager;

    /**
     * 由子类实现，在绑定ViewPager之前设置Tab和页面内容。
     * 
     */
    protected abstract void loadTabs();

    /**
     * 初始化标题和Tab
     */
    private void initViews()
    {

        TitleNormal title = (TitleNormal) this.findViewById(R.id.tabpage_title);
        // The title gets the shared handler; TabPageHandler finishes the top activity when it
        // receives message 160.
        title.setHandler(handler);
        title.setLeftText("返回");
        title.setTitle("标题");

        tabIndicator = (TabPageIndicator) this.findViewById(R.id.tabpage_indicator);
        arrowImage = (ImageView) this.findViewById(R.id.tabpage_arrow);
        viewPager = (UnSlidingViewPager) this.findViewById(R.id.tabpage_pager);

        // loadTabs函数必须由子类实现，用来设置Tab和页面
        this.loadTabs();

        // Binding comes after loadTabs so the indicator sees the pages the subclass set up.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setCurrentItem(0);

        tabIndicator.setOnPageChangeListener(new TabPageChangeListener(TabPageActivity.this));
    }

    /**
     * Replaces BaseActivity.onClick without calling it, so tab clicks do not hide the keyboard;
     * the tags read here are set by TabPageChangeListener.
     */
    @Override
    public void onClick(View v)
    {

        // 点击标签时切换到标签tag中记录的页
        tabIndicator.setCurrentItem((Integer) v.getTag());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_tabpage);

        initViews();
    }

}
