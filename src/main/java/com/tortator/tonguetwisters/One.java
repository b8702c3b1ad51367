/*
 * Runs the app's start screen: level tiles and drawer or toolbar items open other screens, store
 * listings, a share chooser, a message dialog or an in-app purchase that removes ads. The ad state
 * lives in the private preferences file "noreklama" under the key "reklama", where "yes" means ads
 * and "no" means the purchase was recorded. onCreate sets up billing only while that value isn't
 * "no". The removeAds drawer item starts the purchase flow. onActivityResult then decodes the
 * billing answer, checks its signature and hands the outcome to purchaseListener, which records
 * the purchase through savePremiumState.
 */
package com.tortator.tonguetwisters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.security.PurchaseSecurity;
import app.ui.BillingSetupListener;
import app.ui.DatabaseHelper;
import app.ui.billing.BillingServiceConnection;
import app.ui.billing.IabHelper;
import app.ui.billing.IabResult;
import app.ui.billing.Purchase;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.json.JSONException;

public class One extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Fallback used when "reklama" has never been written, so a fresh install counts as having
	 * ads, and onCreate sets up billing.
	 */
	public String adDefault = "yes";
    /**
     * Set to true only by purchaseListener after a successful purchase of PRODUCTS_ID. It is not
     * loaded from preferences, so each new instance starts at false.
     */
    public boolean premiumPurchased = false;
	
    public TextView easyView;
	public TextView mediumView;
	public TextView difficultView;
	public TextView moreTongueView;
    /**
     * Created in onCreate only when the stored ad value isn't "no". onDestroy disposes of it and
     * sets it back to null.
     */
    public IabHelper billingHelper;
    /**
     * This field and dbHelper are opened and closed inside the moretongue click only.
     */
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
	
	
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Let the billing helper's state handle the purchase result
        IabHelper helper = billingHelper;
        boolean handled = false;
        // Only results whose request code equals the helper's request code are treated as billing
        // results; every other result falls through to super below.
        if (requestCode == helper.requestCode) {
            helper.checkNotDisposed();
            helper.checkSetupDone("handleActivityResult");
            // These calls run before any outcome branch, so they happen whether the purchase later
            // succeeds, fails or is cancelled.
            helper.flagEndAsync();

            // With no result intent, the listener gets code -1002 and no Purchase. Every report
            // below checks the listener for null first, so a missing listener just drops the
            // outcome.
            if (data == null) {
                helper.logError("Null data in IAB activity result.");
                IabResult result = new IabResult(-1002, "Null data in IAB result");
                if (helper.purchaseListener != null) {
                    helper.purchaseListener.onPurchaseFinished(result, null);
                }
            } else {
                // Normalizes RESPONSE_CODE: if absent it is taken as 0 (OK), an Integer is used as
                // is, and a Long is narrowed by cast (7L becomes 7). Any other type throws out of
                // this method.
                Object responseObject = data.getExtras().get("RESPONSE_CODE");
                int responseCode;
                if (responseObject == null) {
                    helper.logError("Intent with no response code, assuming OK (known issue)");
                    responseCode = 0;
                } else if (responseObject instanceof Integer) {
                    responseCode = (Integer) responseObject;
                } else if (responseObject instanceof Long) {
                    responseCode = (int) ((Long) responseObject).longValue();
                } else {
                    helper.logError("Unexpected type for intent response code.");
                    helper.logError(responseObject.getClass().getName());
                    throw new RuntimeException("Unexpected type for intent response code: "
                            + responseObject.getClass().getName());
                }

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                // Four outcomes: activity OK with response 0 goes on to parse and verify; activity
                // OK with a nonzero response passes that code through (response 7 gives
                // IabResult(7, ...)); cancelled gives -1005; any other activity result gives
                // -1006.
                if (resultCode == RESULT_OK && responseCode == 0) {
                    if (helper.debugLog) {
                        Log.d(helper.debugTag, "Successful resultcode from purchase activity.");
                    }
                    helper.logDebug("Purchase data: " + purchaseData);
                    helper.logDebug("Data signature: " + dataSignature);
                    helper.logDebug("Extras: " + data.getExtras());
                    helper.logDebug("Expected item type: " + helper.purchasingItemType);

                    // The signature check needs both strings, so a missing one is reported as
                    // -1008 before any parsing.
                    if (purchaseData == null || dataSignature == null) {
                        helper.logError("BUG: either purchaseData or dataSignature is null.");
                        helper.logDebug("Extras: " + data.getExtras().toString());
                        IabResult result = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");
                        if (helper.purchaseListener != null) {
                            helper.purchaseListener.onPurchaseFinished(result, null);
                        }
                    } else {
                        try {
                            // Parsing the purchase JSON can throw JSONException, which the catch
                            // below reports as -1002 with no Purchase.
                            Purchase purchase = new Purchase(helper.purchasingItemType, purchaseData, dataSignature);
                            String sku = purchase.sku;
                            // On a failed check the Purchase is still passed along with code
                            // -1003, so the listener can see the sku. purchaseListener returns
                            // early on any nonzero code, so the premium state is left unchanged.
                            if (!PurchaseSecurity.verifyPurchase(helper.signatureBase64, purchaseData, dataSignature)) {
                                helper.logError("Purchase signature verification FAILED for sku " + sku);
                                IabResult result = new IabResult(-1003, "Signature verification failed for sku " + sku);
                                if (helper.purchaseListener != null) {
                                    helper.purchaseListener.onPurchaseFinished(result, purchase);
                                }
                            } else {
                                if (helper.debugLog) {
                                    Log.d(helper.debugTag, "Purchase signature successfully verified.");
                                }
                                if (helper.purchaseListener != null) {
                                    // Code 0 is the only value that lets purchaseListener record
                                    // the premium state.
                                    helper.purchaseListener.onPurchaseFinished(new IabResult(0, "Success"), purchase);
                                }
                            }
                        } catch (JSONException e) {
                            helper.logError("Failed to parse purchase data.");
                            e.printStackTrace();
                            IabResult result = new IabResult(-1002, "Failed to parse purchase data.");
                            if (helper.purchaseListener != null) {
                                helper.purchaseListener.onPurchaseFinished(result, null);
                            }
                        }
                    }
                } else if (resultCode == RESULT_OK) {
                    helper.logDebug("Result code was OK but in-app billing response was not OK: "
                            + IabHelper.getResponseDesc(responseCode));
                    if (helper.purchaseListener != null) {
                        IabResult result = new IabResult(responseCode, "Problem purchashing item.");
                        helper.purchaseListener.onPurchaseFinished(result, null);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    helper.logDebug("Purchase canceled - Response: " + IabHelper.getResponseDesc(responseCode));
                    IabResult result = new IabResult(-1005, "User canceled.");
                    if (helper.purchaseListener != null) {
                        helper.purchaseListener.onPurchaseFinished(result, null);
                    }
                } else {
                    helper.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                            + ". Response: " + IabHelper.getResponseDesc(responseCode));
                    IabResult result = new IabResult(-1006, "Unknown purchase response.");
                    if (helper.purchaseListener != null) {
                        helper.purchaseListener.onPurchaseFinished(result, null);
                    }
                }
            }
            // Set whatever the outcome, so a matching billing result never reaches super.
            handled = true;
        }

        if (!handled) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }
    

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // After disposal the field is nulled so that no later call can reach the released helper.
        super.onDestroy();
        
        if (billingHelper != null) {
            billingHelper.dispose();
           billingHelper = null;
        }
    }
    

    // Enables or disables the "please wait" screen.
    public void setWaitVisible(boolean visible) {
        // The two views always toggle in opposite ways: true hides LinearLayout1 and shows
        // screen_wait, false does the reverse.
        findViewById(R.id.LinearLayout1).setVisibility(visible ? View.GONE: View.VISIBLE);
        findViewById(R.id.screen_wait).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.onebar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // These ids match drawer items that onNavigationItemSelected handles the same way. Of
        // them, only articl also finishes this activity.
        switch (item.getItemId()) {
        case R.id.articl:
            startActivity(new Intent(One.this, artikl.class));
            finish();
            return true;
        case R.id.share:
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            String text = (String) getText(R.string.share2);

            share.putExtra(Intent.EXTRA_TEXT, text);
            try {
                // createChooser shows the app picker each time. If no activity can take the
                // intent, a toast replaces the crash.
                startActivity(Intent.createChooser(share, "Share with my friends"));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
            return true;
              
            case R.id.rate: 
            	openRateMarket();
            	return true;
            	
            case R.id.message: 
            	showMessageDialog();
            	return true;
            	
            case R.id.premium: 
            	openPremiumMarket();
            	return true;
            	
            case R.id.irrverb: 
            	openVerbApp(); 
            	return true;
            	
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    // Debug tag, for logging
            static final String TAG = "TrivialDrive";

    /**
     * Returns false instead of throwing when no installed activity handles the intent. The three
     * store methods use this to try the market scheme first and then the web page.
     */
    public final boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException ex) {
            return false;
        }
    }
    /**
     * Tries the store app through the market: scheme, then reuses the same intent with the https
     * listing, and shows a toast only if both fail. The empty if bodies mean that success needs no
     * further step.
     */
    public void openVerbApp(){
    	 Intent marketIntent = new Intent(Intent.ACTION_VIEW);
    	 marketIntent.setData(Uri.parse("market://details?id=com.verb.english"));
    	if (startActivitySafely(marketIntent)) {
    	 	}else {
    	 	marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.verb.english"));
    	 	if (startActivitySafely(marketIntent)) {
    	 	}else{
    	 	Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
    		 }
    	 	}
    }
            
	/**
	 * Same two-step fallback as openVerbApp, aimed at this app's own listing.
	 */
	public void openRateMarket()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisters"));
    	if (startActivitySafely(intent)) {
    	 	}else {
    	 	intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisters"));
    	 	if (startActivitySafely(intent)) {
    	 	}else{
    	 	Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
    		 }
    	 	}
		
	}
	/**
	 * Same two-step fallback, aimed at the premium package's listing.
	 */
	public void openPremiumMarket()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisterspremium"));
    	if (startActivitySafely(intent)) {
    	 	}else {
    	 	intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisterspremium"));
    	 	if (startActivitySafely(intent)) {
    	 	}else{
    	 	Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
    		 }
    	 	}
		
	}
	public void showMessageDialog()
	{

        // The dialog content comes from the dialog_signin layout. Its single Ok button just
        // cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // set dialog icon
        builder.setIcon(R.mipmap.ic_launcher_round);
        // set dialog title
        builder.setTitle(getString(R.string.message));
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_signin, null);
       builder.setView(dialogView);
       TextView tv1 = dialogView.findViewById(R.id.probl);
       builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
    	      
    	      @Override
    	      public void onClick(DialogInterface dialog, int which) {
    	                dialog.cancel();
    	      }
    	    });  
        builder.create();
        builder.show();

		
	}
	  /**
	   * Writes "no" when the purchase is recorded and "yes" otherwise. commit writes
	   * synchronously, so the next onCreate and removeAds check read the new value.
	   */
	  public void savePremiumState() {
		      if (!premiumPurchased) {
		          SharedPreferences settings = getSharedPreferences("noreklama", MODE_PRIVATE);
		          SharedPreferences.Editor editor = settings.edit();
		          editor.putString("reklama", "yes");
		          editor.commit();
		      }
		      else if (premiumPurchased) {
		          SharedPreferences settings = getSharedPreferences("noreklama", MODE_PRIVATE);
		          SharedPreferences.Editor editor = settings.edit();
		          editor.putString("reklama", "no");
		          editor.commit();
		      }
		  }
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{
		
		// Each branch either starts another screen and finishes this one, or runs an action and
		// stays here. The drawer is closed and true is returned for every id, including unknown
		// ones.
		Intent intent = null;
		
		int id = item.getItemId();
		
		if (id == R.id.main_m) {
			
			// Restarts this same activity, and the new instance replaces the current one.
			intent = new Intent(One.this, One.class);
			startActivity(intent);
			finish();
		} else if (id == R.id.easy_m) {
			
			intent = new Intent(One.this, MainActivity.class);
			startActivity(intent);
			finish();
			
		} else if (id == R.id.medium_m) {

			intent = new Intent(One.this, MainActivitymedium.class);
			startActivity(intent);
			finish();
			
		} else if (id == R.id.diff_m) {

			intent = new Intent(One.this, MainActivitydiff.class);
			startActivity(intent);
			finish();
			
		} else if (id == R.id.more_m) {

			intent = new Intent(One.this, MoreTongue1.class);
			startActivity(intent);
			finish();
			
		} else if (id == R.id.articl) {

			intent = new Intent(One.this, artikl.class);
			startActivity(intent);
			finish();
			
		} else if (id == R.id.share) {
			
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
		    share.setType("text/plain");
		    String text = (String) getText(R.string.share2);

		    share.putExtra(Intent.EXTRA_TEXT, text);
		    try {
		        startActivity(Intent.createChooser(share, "Share with my friends"));
		    } catch (android.content.ActivityNotFoundException ex) {
		        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
		    }
			
		} else if (id == R.id.rate) {
			
			openRateMarket();
					
		} else if (id == R.id.message) {
		
			showMessageDialog();
			
		} else if (id == R.id.premium) {
		
			openPremiumMarket();
			
		} else if (id == R.id.irrverb) {
			
			openVerbApp();
			
		} else if (id == R.id.our_game) {
			
			intent = new Intent(One.this, OurGame.class);
			startActivity(intent);
			finish();
			
		
		} else if (id == R.id.removeAds) {
			// The purchase flow starts only when the stored value equals "yes", ignoring case.
			// With "no" or any other value, the tap just closes the drawer.
			SharedPreferences pref = getSharedPreferences("noreklama", MODE_PRIVATE);
		      String adsSetting = pref.getString("reklama",adDefault);
		      if(adsSetting.equalsIgnoreCase("yes")) {
			Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
	        try {
	            // Launches the purchase of the same sku as PRODUCTS_ID with request code 10019,
	            // purchaseListener and an empty payload; the answer arrives through
	            // onActivityResult. If another billing operation is pending, the exception is only
	            // logged.
	            billingHelper.launchPurchaseFlow(this,"test_tongue", 10019,purchaseListener,"");
	        } catch (IabHelper.AsyncInProgressException e) {
	            logError("Error launching purchase flow. Another async operation in progress.");
	        }
	        }
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		   drawer.closeDrawer(Gravity.START);
		   return true;
	}
	    
	    @Override
	    public void onClick(View view) 
	    {
	    	// Each matched case builds an intent, then starts it and finishes this activity.
	    	// Unknown ids return early, so startActivity is never reached with a null intent.
	    	Intent intent = null;
	        switch(view.getId()) 
	        {
	        
	        case R.id.easy:
	        	intent = new Intent(One.this, MainActivity.class);
				break;
	        case R.id.medium:
	        	intent = new Intent(One.this, MainActivitymedium.class);
				break;
	        case R.id.difficult:
	        	intent = new Intent(One.this, MainActivitydiff.class);
				break;
	        case R.id.moretongue:
	        	
	        	
	            // Compares the row count of the "mystring" table with the length of the tongue
	            // string array, then closes the cursor and database before leaving.
	            dbHelper = new DatabaseHelper(this);
	            database = dbHelper.getWritableDatabase();
	            final String[] tongues = getResources().getStringArray(R.array.tongue);
		    	final Cursor c;
		    	c = database.query("mystring", null, null, null, null, null,
		    	          null, null);
		    	// Show the wait screen while the stored list is empty or incomplete
		    	if (c.getCount() == 0){setWaitVisible(true);}
		    	// The wait screen shows when the table has between 1 and length-1 rows. With 50
		    	// strings, 20 rows show it and 50 rows don't. The non-short-circuit & gives the
		    	// same result as && here because both sides are plain comparisons.
		    	if ((c.getCount() > 0)&(c.getCount() <tongues.length)){setWaitVisible(true);}
		    	c.close();
		    	
		    	dbHelper.close();
		    	database.close();
				
	            	intent = new Intent(One.this, MoreTongue1.class);
								break;
	        
			
			
	            default:
					return;

	          
	        }

	        startActivity(intent);
	        finish();
	    }
	    
	 public void logError(String msg)
	     {
	        // Logs at error level under TAG with a fixed prefix, so these lines are easy to
	        // filter.
	        Log.e(TAG, "**** English Tongue Twisters Error: " + msg);
	     }

    /**
     * The sku that purchaseListener checks before recording premium; removeAds passes the same
     * literal.
     */
    static final String	PRODUCTS_ID = "test_tongue";
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    
    	super.onCreate(savedInstanceState);
		// The layout must hold the toolbar, drawer_layout, nav_view and the four text tiles looked
		// up below.
		setContentView(R.layout.activity_dr_one);
		
		 Toolbar toolbar = findViewById(R.id.toolbar);
		
		 
	        DrawerLayout drawer = findViewById(R.id.drawer_layout);
	        // Links the drawer to the toolbar's navigation button. syncState makes the icon match
	        // the drawer's current open or closed state.
	        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
	                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
	        drawer.addDrawerListener(toggle);
	        toggle.syncState();
	        NavigationView navigationView = findViewById(R.id.nav_view);
	        // A null tint list keeps the drawer icons in their own colours.
	        navigationView.setItemIconTintList(null);
	        navigationView.setNavigationItemSelectedListener(this);
	        
	        mediumView = findViewById(R.id.medium);
	        mediumView.setOnClickListener(this);

	        difficultView = findViewById(R.id.difficult);
	        difficultView.setOnClickListener(this);

	        SharedPreferences pref2 = getSharedPreferences("noreklama", MODE_PRIVATE);
	        String adsSetting = pref2.getString("reklama",adDefault);
	        
	        // Billing is set up only when the stored value isn't "no". After a recorded purchase,
	        // billingHelper stays null for this instance.
	        if(!adsSetting.equalsIgnoreCase("no")) {  

	        // Fails at startup if the package name still begins with com.example.
	        if (getPackageName().startsWith("com.example")) {
	            throw new RuntimeException("Please change the sample's package name! See README.");
	        }

	        //base64EncodedPublicKey should be YOUR APPLICATION'S PUBLIC KEY
	        // (that you got from the Google Play developer console). This is not your
	        // developer public key, it's the *app-specific* public key.
	        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

			        // Create the helper, passing it our context and the public key to verify signatures with
			       Log.d(TAG, "Creating IAB helper.");
			       billingHelper = new IabHelper(this, base64EncodedPublicKey);
			        		
			        billingHelper.checkNotDisposed();
			        // enable debug logging (for a production application, you should set this to false).
			        billingHelper.debugLog = true;

			       Log.d(TAG, "Starting setup.");

			        // Bind to the billing service; the listener is told when setup completes
			        BillingSetupListener setupListener = new BillingSetupListener(this);
			        billingHelper.checkNotDisposed();
			        // Setup may run only once per helper. Here the helper was just created, so the
			        // check passes unless the constructor itself marked it done.
			        if (billingHelper.setupDone) {
			            throw new IllegalStateException("IAB helper is already set up.");
			        }
			        if (billingHelper.debugLog) {
			            Log.d(billingHelper.debugTag, "Starting in-app billing setup.");
			        }
			        // The connection carries setupListener so it can report when setup ends. The
			        // bind intent is limited by setPackage to the store app, and binding happens
			        // only if the package manager resolves at least one service for it; otherwise
			        // the listener gets code 3 at once.
			        billingHelper.serviceConnection = new BillingServiceConnection(billingHelper, setupListener);
			        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			        serviceIntent.setPackage("com.android.vending");
			        List<ResolveInfo> services = billingHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
			        if (services != null && !services.isEmpty()) {
			            billingHelper.context.bindService(serviceIntent, billingHelper.serviceConnection, Context.BIND_AUTO_CREATE);
			        } else {
			            setupListener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
			        }
			       
			        
	        }
	        
	        easyView = findViewById(R.id.easy);
	        easyView.setOnClickListener(this);
	        
	        moreTongueView = findViewById(R.id.moretongue);
	        moreTongueView.setOnClickListener(this);
	        
	        // Every text tile gets the same font asset in bold.
	        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf");  
	        moreTongueView.setTypeface(font, Typeface.BOLD);
	        
	        Typeface fontOne = Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf");  
	        easyView.setTypeface(fontOne, Typeface.BOLD);
    
	        Typeface fontTwo = Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf");  
	        mediumView.setTypeface(fontTwo, Typeface.BOLD);
	        
	        Typeface fontThree = Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf");  
	        difficultView.setTypeface(fontThree, Typeface.BOLD);

	}
    
    public IabHelper.InventoryListener gotInventoryListener = new IabHelper.InventoryListener() {
    };
    
  	  /**
  	   * A nonzero response is logged and returns, leaving the premium state as it was. On success,
  	   * only a sku equal to PRODUCTS_ID sets premiumPurchased and writes "no". For example, result
  	   * 0 with sku "test_tongue" means the next onCreate skips billing setup and removeAds no
  	   * longer launches a purchase.
  	   */
  	  public IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
			  @Override
			  public void onPurchaseFinished( IabResult result,  Purchase purchase)
			  {Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

		        if (result.response != 0) {
		            
		            logError("Error purchasing: " + result);
		           
		            return;
		        }
		        

		        Log.d(TAG, "Purchase successful.");
		        // On the response 0 path from onActivityResult, the Purchase is always non-null,
		        // so its sku can be read here.
		        if (purchase.sku.equals(PRODUCTS_ID))
		        {
		                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
		                
		                premiumPurchased = true; 
		                savePremiumState();
		        }
			  }};

}
