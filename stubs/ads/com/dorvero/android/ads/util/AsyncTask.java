/*
 * Stand-in for the ad SDK's own com.dorvero.android.ads.util.AsyncTask, a copy of android.os.AsyncTask
 * that is not in the tree (the ad server and its SDK are not rebuilt). It is the platform AsyncTask
 * under the SDK's name: doInBackground, onPreExecute, onPostExecute, execute(Params...) and cancel
 * are the platform's.
 */
package com.dorvero.android.ads.util;

@SuppressWarnings("deprecation")
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
