/*
 * Inflates the edit-goods layout and binds its views; init has an empty body, so the screen only
 * displays its layout.
 */
package cn.melveren.tvbusiness.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;

public class EditGoodActivity extends BaseActivity
{

	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_good);
		ButterKnife.bind(this);
		init();
	}

	private void init()
	{

	}
}
