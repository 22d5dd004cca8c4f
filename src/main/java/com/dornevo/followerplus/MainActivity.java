/*
 * Hosts a two-page pager, analysis at index 0 and hashtags at index 1, switched by two tab labels
 * with underline indicators, plus a button that opens a bottom sheet of text. Tab clicks and
 * onCreate go through selectTab, which keeps the indicator visibility, bold label and current page
 * in step. Page changes are handed to a PageChangeListener built with this activity.
 */
package com.dornevo.followerplus;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import support.util.AppUtils;

import app.main.AnalysisFragment;
import app.main.HashTagFragment;
import app.ui.adapter.FragmentListAdapter;

import app.main.SheetDismissCallback;
import com.app.core.PageChangeListener;
import core.common.app.base.BaseActivity;

import com.dornevo.followerplus.widget.DefineTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener 
{
	/**
	 * tab1Label and indicator1 belong to page 0, tab2Label and indicator2 to page 1; selectTab
	 * relies on this pairing.
	 */
	public TextView tab1Label;
    public TextView tab2Label;
    public View indicator1;
    public View indicator2;
    public ViewPager pager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setupWindow();
		setContentView(R.layout.activity_main);
		
		this.tab1Label = findViewById(R.id.rdb1);
		this.tab2Label = findViewById(R.id.rdb2);
		this.indicator1 = findViewById(R.id.line1);
		this.indicator2 = findViewById(R.id.line2);
		
		// The activity handles clicks for both labels and the sheet button, told apart in onClick
		// by view id.
		this.tab1Label.setOnClickListener(this);
		this.tab2Label.setOnClickListener(this);
		findViewById(R.id.img_btn).setOnClickListener(this);
		
		this.pager = findViewById(R.id.vp);
		
		// The list order fixes the page indices that selectTab and the tab ids use.
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new AnalysisFragment());
		fragments.add(new HashTagFragment());
			
		FragmentListAdapter adapter = new FragmentListAdapter(fragments, getSupportFragmentManager());
		this.pager.setAdapter(adapter);
		this.pager.addOnPageChangeListener(new PageChangeListener(this));
		
		// 디폴트값 설정
		selectTab(0);
	}
	
	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
			case R.id.rdb1:
            {
                selectTab(0);
                break;
            }
            case R.id.rdb2:
            {
                selectTab(1);
                break;
            }	
            case R.id.img_btn:
            {
            	LayoutInflater inflater = LayoutInflater.from(this);  
                // Inflated without a parent; the dialog supplies one in setContentView.
                View root = inflater.inflate(R.layout.dlg_bottom_sheet, null);
                DefineTextView textView = root.findViewById(R.id.dlg_tv);
                // The file's whole text, read as UTF-8, is shown as is in the sheet.
                String content = AppUtils.readTextFile("lessons.json", "UTF-8", this);
                
                textView.setText(content);
                BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomDialog);
                
                dialog.setContentView(root);
                
                // root only has a parent after dialog.setContentView, so this lookup must follow
                // it. The behavior belongs to that parent container.
                BottomSheetBehavior bsb = BottomSheetBehavior.from((View) root.getParent());
                int peekHeight = AppUtils.getPeekHeight(this);
                bsb.setPeekHeight(peekHeight);
                bsb.addBottomSheetCallback(new SheetDismissCallback(this, dialog, bsb));
                
                dialog.show();
            	break;
            }
            default:
            	break;
		}
	}

	/** 
     * Highlights the tab at the given index and shows its page.
     */
    public final void selectTab(int index) 
    {
        // Any index other than 0 highlights the second tab, but the pager still receives the index
        // unchanged.
        if (index == 0) 
        {
            this.indicator1.setVisibility(View.VISIBLE);
            this.indicator2.setVisibility(View.INVISIBLE);
            this.tab1Label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.tab2Label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } 
        else 
        {
            this.indicator2.setVisibility(View.VISIBLE);
            this.indicator1.setVisibility(View.INVISIBLE);
            this.tab1Label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            this.tab2Label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        
        // When the pager already shows this page, no page change is requested. In onCreate the
        // pager starts at 0, so selectTab(0) only styles the tabs.
        if (this.pager.getCurrentItem() != index)
        {
        	// true scrolls smoothly to the page instead of jumping.
        	this.pager.setCurrentItem(index, true);
        }
    }
}
