/*
 * Inflates the fragment_home_bottom layout and reports this fragment's hidden-state, resume,
 * view-created and visibility-hint events to the ASMProbeHelp singleton. Each override calls the
 * superclass first, then passes the fragment, the event's own arguments and false to the matching
 * tracker.
 */
package com.fendador.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class HomePagerFragment extends Fragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.fragment_home_bottom,container,false);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		ASMProbeHelp.getInstance().trackFragmentResume(this, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
	}
}
