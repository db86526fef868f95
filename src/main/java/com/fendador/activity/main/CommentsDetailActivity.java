/*
 * An activity subclass with no members of its own; its behaviour comes entirely from BaseActivity.
 */
package com.fendador.activity.main;

public class CommentsDetailActivity extends BaseActivity {
}
