package com.fendador.library;

/**
 * The texts of a pull-to-refresh header or footer.
 */
public interface ILoadingLayout {

    /** Shown while pulling, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown when releasing would refresh. */
    void setReleaseLabel(CharSequence releaseLabel);

    /** A second line, e.g. the last update time; empty hides it. */
    void setLastUpdatedLabel(CharSequence label);
}
