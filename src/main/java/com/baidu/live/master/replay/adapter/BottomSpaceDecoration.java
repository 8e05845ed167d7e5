/*
 * Adds a fixed bottom gap, given in the constructor, below each RecyclerView item; only the bottom
 * offset is set.
 */
package com.baidu.live.master.replay.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

	private int bottom; // 底部空余

	public BottomSpaceDecoration(int padSpace) {
		bottom = padSpace;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.bottom = bottom;
	}
}
