/*
 * Shows a list of suggested apps read from string resources, each with a name, a comment, a market
 * link and an icon, and opens the link when a row is tapped. onCreate turns each link into a
 * drawable resource id and then starts LoadAppsAsyncTask. That task builds AppInfo objects off the
 * main thread, publishes them through the static mAppInfo and app_size, and posts
 * RunnableSetListView to the handler so EfficientAdapter is attached on the main thread. The
 * adapter reads those static fields by row position, so the name, link and comment arrays and the
 * icon id array must line up index for index.
 */
package com.zennora.hotspot;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiceApps extends ListActivity {
	String TAG = ".ListApps";
	String	select_category = "";
	Map<String, Boolean> map_apps_locked = new HashMap<String, Boolean>();
	ArrayList<String> list_apps_locked = new ArrayList<String>();
	ArrayList<String> list_personal_apps = new ArrayList<String>();
	/**
	 * Copied into list_personal_apps by lockPersonalApps. One name appears twice, which does no
	 * harm because getInstalledApps only tests membership.
	 */
	String [] all_personal_apps = {"com.android.mms", "com.android.contacts", "com.android.phone","com.google.android.gm","com.android.settings",
			"com.google.android.calendar", "com.android.calendar","com.facebook.katana","com.google.android.talk", "com.skype.raider",
			"com.android.browser","com.cooliris.media","com.android.vending", "com.whatsapp", "com.skype.raider"};
	ArrayList<String> list_system_apps = new ArrayList<String>();
	/**
	 * Copied into list_system_apps by lockSystemApps.
	 */
	String [] all_system_apps = {"com.google.android.location", "com.google.android.voicedialer", "com.google.android.marvin.soundback",
			"com.android.htmlviewer", "com.android.launcher2", "com.android.launcher", "com.htc.copyright", "com.android.provider.media",
			"com.google.android.marvin.talkback", "com.android.certinstaller", "com.google.android.marvin.kickback", "com.android.providers.drm",
			"com.android.packageinstaller", "com.android.providers.subscribedfeeds", "com.google.android.latinimetutorial", "com.android.providers.downloads",
			"com.google.android.providers.talk", "com.android.vending.updater", "com.google.android.partnersetup","com.google.android.googleapps",
			"com.google.android.feedback", "com.android.providers.userdictionary", "com.android.setupwizard", "com.google.android.server.checkin",
			"com.google.android.systemupdater", "android", "com.android.bugreport", "com.google.android.providers.subscribedfeeds",
			"com.google.android.syncadapters.contacts", "com.android.providers.telephony","com.google.android.backup","com.android.providers.contacts",
			"com.android.providers.applications", "com.android.provider.calendar", "com.google.android.providers.gmail", "com.android.providers.calendar",
			"com.google.android.apps.uploader", "com.google.android.providers.settings", "com.android.providers.settings",
			"com.LockMyApps.Lite","com.LockMyApps.Pro"
			};
	public static final String PREFS_NAME = "PREFS_NAME";
	public static final String KEY_CATEGORY = "KEY_CATEGORY";
	public static final String Tables = "Tables";
	/**
	 * Static, so the list and icon ids filled by one instance are what any adapter reads. mAppInfo
	 * is replaced only when LoadAppsAsyncTask finishes loading.
	 */
	static ArrayList<AppInfo> mAppInfo = new ArrayList<AppInfo>();
	static int[] appicon_drawable_id;
	static Drawable temp_image;
	Context context;
	Bundle extras;
	SharedPreferences settings;
	/**
	 * Stays -1 until loading finishes; getCount returns it as the row count.
	 */
	static int app_size = -1;
	static int current_app_num =0;
	/**
	 * Created in onCreate on the main thread, so runnables posted to it from doInBackground run on
	 * the main thread.
	 */
	Handler mHandler_SetListView;
	static int select_position= -1;
	static ArrayList<PInfo> installed_apps = new ArrayList<PInfo>();
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		temp_image = this.getResources().getDrawable(R.drawable.icon);
		mHandler_SetListView = new Handler();
		// installed_apps is static and getInstalledApps only appends to it, so it is cleared here to
		// keep entries from piling up across activity instances.
		installed_apps.clear();
		context = this;
		String[]icon_names = getResources().getStringArray(R.array.my_apps_link);
		this.setTitle("Free Popular Apps -Welcome download!");
		// Sized and ordered like my_apps_link, so adapter position i maps to icon i.
		appicon_drawable_id =new int[icon_names.length];
		// Derive each app's icon resource name from its market link
		for(int i = 0; i < icon_names.length; i++){
			icon_names[i] = icon_names[i].replace("https://market.android.com/details?id=", "");
			icon_names[i] = icon_names[i].toLowerCase().replace(".", "_");
			appicon_drawable_id[i] =   getResources().getIdentifier("drawable/"+icon_names[i], null , getPackageName());
		}

		Log.e("create:", select_category);
		// The string argument is passed to doInBackground but never read there.
		new LoadAppsAsyncTask(this).execute("");
	}
	
	
	public void show_Toast_long(String msg) { 
		final int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(this, msg, duration);
		toast.show();
	}
	
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// The row position indexes mAppInfo directly, matching the adapter, which binds row i to
		// entry i. The link opens in whatever app handles ACTION_VIEW for that URI.
		String app_url = mAppInfo.get(position).url;
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_url)));
	}
	
	public void onResume() {
		Log.e("resume:", select_category);
		super.onResume();
	}
	
	/**
	 * Appends on every call, so calling it twice leaves duplicate entries.
	 */
	public void lockSystemApps(){
		for(int i = 0; i < all_system_apps.length; i++){
			list_system_apps.add(all_system_apps[i]);
		}
		
		
	}
	public void lockPersonalApps(){
		for(int i = 0; i < all_personal_apps.length; i++){
			list_personal_apps.add(all_personal_apps[i]);
		}
		
	}
	
	public void show_Toast(String msg) { 
		
		final int duration = Toast.LENGTH_LONG; //length_long
		Toast toast = Toast.makeText(this, msg, duration);
		toast.show();
	}
	
	int counters = 0;

	
	
	/**
	 * Builds a fresh adapter over the static data each time it runs. It must run on the main
	 * thread because it touches the list view.
	 */
	private Runnable RunnableSetListView = new Runnable() {
		public void run() {
			EfficientAdapter mEfficientAdapter = new EfficientAdapter(NiceApps.this);
			mEfficientAdapter.notifyDataSetChanged();
			setListAdapter(mEfficientAdapter);
			Log.e(TAG, "runnable");
			// Lets several rows be checked at the same time.
			getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
	};
	
	
	
	/**
	 * Walks every installed package and appends the ones named in list_personal_apps to the static
	 * installed_apps list, with their label and icon. It returns that same shared list, not a
	 * copy.
	 */
	private ArrayList<PInfo> getInstalledApps(boolean getSysPackages) {
		 
		
		
		List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
		for(int i=0;i<packs.size();i++) {
			PackageInfo p = packs.get(i);
			// Packages without a versionName are skipped before any label is loaded.
			if (p.versionName == null) {
				continue ;
			}
			
			// Records the index of the last package that was examined, not the number of packages
			// kept.
			current_app_num = i;
			PInfo newInfo = new PInfo();
			newInfo.appname = p.applicationInfo.loadLabel(getPackageManager()).toString();
			// Nothing is kept unless lockPersonalApps has filled list_personal_apps beforehand.
			if(list_personal_apps.contains(p.packageName)){
				newInfo.pname = p.packageName;
				newInfo.icon = p.applicationInfo.loadIcon(getPackageManager());
				installed_apps.add(newInfo);
			}
			
					
		}
	     
		return installed_apps; 
	}
	
	
	
	/**
	 * Label, package name and icon of one installed package, as collected by getInstalledApps.
	 */
	class PInfo {
	
		private Drawable icon;
		private String appname = "";
		private String pname = "";
		

	}
	
	/**
	 * One suggested app, built from the entries at the same index in the name, link and comment
	 * arrays.
	 */
	public class AppInfo {
		String appname;   
		String url;   
		String comment;
		String category;

		public AppInfo(String array_appname, String array_url, String mcomment) {
			appname = array_appname;
			url = array_url;
			comment = mcomment;
		}
	}
	
	
	/**
	 * Serves rows from the static mAppInfo and appicon_drawable_id, so every instance shows the
	 * same data.
	 */
	public static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		NiceApps mmListAppsSuggested;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			mmListAppsSuggested = new NiceApps();
		}

		public int getCount() {
			// Matches the number of AppInfo entries, because both are set from the length of the
			// same name array.
			return app_size;

		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;

		}
		/**
		 * Caches the child views of a row so recycled rows skip findViewById.
		 */
		static class ViewHolder {
			TextView app_comment;
			TextView text;
			ImageView icon;
			ImageView check_icon;
			
		}

	

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Inflates and wires a row only when there is no recycled view. Otherwise the holder
			// stored in the view's tag is reused.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.niceapp_list_apps, null);

				holder = new ViewHolder();
				
				holder.app_comment = (TextView) convertView.findViewById(R.id.app_comment);
				holder.text = (TextView) convertView.findViewById(R.id.app_name);
				holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
				

				convertView.setTag(holder);

				
			} else {

				holder = (ViewHolder) convertView.getTag();
			
			}

			

			// Bind the data efficiently with the holder.
			holder.text.setText(mAppInfo.get(position).appname);
			holder.app_comment.setText(mAppInfo.get(position).comment);
			// The icon id was computed in onCreate for the same position.
			holder.icon.setImageResource(appicon_drawable_id[position]);
		

			return convertView;
		}

	}
	
	
	
	
	/**
	 * Loads the app list in the background and hands it to the list view through the activity's
	 * handler.
	 */
	class LoadAppsAsyncTask extends AsyncTask<String, Integer, String> {
		ProgressBar pBar;
		ProgressDialog mDialog = null;
		int total_apps_num =0;
		Context mContext;
    	
		LoadAppsAsyncTask(Context c) {
			this.mContext = c;
		}
		
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			
			// Uses the enclosing activity's resources, since this is an inner class.
			Resources res = getResources();
			String [] array_appname = res.getStringArray(R.array.my_apps);
    		String [] array_url = res.getStringArray(R.array.my_apps_link);
    		String [] array_comment = res.getStringArray(R.array.my_apps_comment);
			
    		ArrayList<AppInfo> list = new ArrayList<AppInfo>();
    		total_apps_num = array_appname.length;
			for (int i = 0; i < array_appname.length; i++) {
				// The link and comment arrays are indexed by the name index, so each needs at
				// least as many entries as my_apps.
				list.add(new AppInfo( array_appname[i], array_url[i], array_comment[i] ));
				// Sends the index to onProgressUpdate, which runs on the main thread.
				publishProgress(i);
			}
		
			// Swapped in whole, so an adapter still reading the old list never sees it half filled;
			// app_size is set after, since getCount returns it and the adapter reads mAppInfo up to it.
			mAppInfo = list;
			app_size = array_appname.length;
		
			// Posting moves the adapter setup onto the main thread, because views cannot be
			// changed from this background thread.
			mHandler_SetListView.post(RunnableSetListView);
			
			return "over";
		}
		
		@Override   
	    protected void onCancelled() { 
	    	super.onCancelled();
	    	
	    } 

		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			
			
		}

		@Override 
	    protected void onProgressUpdate(Integer... values) {
			// The division is done in integer arithmetic before the value becomes a float. With 3
			// apps, index 0 gives (1*100)/3 = 33 and index 2 gives 100.
			float percentage = ((values[0]+1)*100) / total_apps_num;
	    	String showthis = String.format("(%d %% )", (int)(percentage));

		}
	}
	

}
