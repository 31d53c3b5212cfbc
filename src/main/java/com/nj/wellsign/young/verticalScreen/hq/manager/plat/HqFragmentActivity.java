/*
 * Forwards the activity's lifecycle calls to protected hooks, which do nothing by default. Each
 * hook runs after the platform's own handling, except the destroy hook, which runs before it.
 */
package com.nj.wellsign.young.verticalScreen.hq.manager.plat;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity of the reader. Its lifecycle calls are handed on to the onHq* hooks, which subclasses
 * override.
 */
public abstract class HqFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the activity's window and any restored fragments already
		// exist.
		onHqCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onHqResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onHqPause();
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, so the subclass cleans up before the platform tears the
		// activity down.
		onHqDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onHqNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after FragmentActivity has handled the result, including passing it on to its
		// fragments.
		onHqActivityResult(requestCode, resultCode, data);
	}

	protected void onHqCreate(Bundle savedInstanceState) {
	}

	protected void onHqResume() {
	}

	protected void onHqPause() {
	}

	protected void onHqDestroy() {
	}

	protected void onHqNewIntent(Intent intent) {
	}

	protected void onHqActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
