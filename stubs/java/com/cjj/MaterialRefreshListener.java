/* Stand-in for the MaterialRefreshLayout library (com.cjj, the fork this app used), not served by any registry: own code written from this app's calls. */
package com.cjj;

/** Told when the user pulls the layout far enough to refresh. */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
