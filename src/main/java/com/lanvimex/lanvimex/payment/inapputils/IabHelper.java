/*
 * Wraps the store's AIDL billing service in a callback API. startSetup binds and sets mSetupDone;
 * only after that can launchPurchaseFlow, queryInventoryAsync and consumeAsync succeed, and
 * dispose unbinds. mAsyncLock guards a one-operation flag: the purchase flow holds it from launch
 * until handleActivityResult, and the query and consume operations hold it for the life of their
 * background thread. Results travel as IabResult objects whose codes are either store response
 * codes (0 and up) or the negative IABHELPER_ codes defined here.
 */
package com.lanvimex.lanvimex.payment.inapputils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (version 3) for subscriptions: setup, the purchase
 * flow, the owned purchases and their consumption. Every purchase must carry a signature that
 * verifies against the public key given here; one that does not is refused.
 * One operation runs at a time; another one started meanwhile throws IabAsyncInProgressException.
 */
public class IabHelper {
    /**
     * Store response codes used here: 0 is success, and 6 is the fallback when an answer bundle
     * lacks RESPONSE_CODE.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    /**
     * Helper-side codes are negative, so they cannot clash with the store's non-negative response
     * codes in an IabResult.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_MISSING_TOKEN = -1007;

    /**
     * Every service call here that takes an item type passes API version 3 and "subs".
     */
    static final int API_VERSION = 3;
    static final String ITEM_TYPE_SUBS = "subs";
    static final String RESPONSE_CODE = "RESPONSE_CODE";

    /**
     * Holds the application context taken in the constructor, so the helper keeps no Activity
     * alive between calls.
     */
    Context mContext;
    String mSignatureBase64;
    /**
     * volatile because the worker threads of queryInventoryAsync and consumeAsync read these
     * fields while the main thread writes them in the service callbacks and dispose.
     */
    volatile IInAppBillingService mService;
    ServiceConnection mServiceConn;
    volatile boolean mSetupDone;
    volatile boolean mDisposed;

    final Object mAsyncLock = new Object();
    /**
     * Read and written only inside mAsyncLock; mAsyncOperation names the running operation for the
     * exception messages.
     */
    boolean mAsyncInProgress;
    String mAsyncOperation = "";

    /**
     * Set only while a purchase screen is open; -1 and null mean none is pending, which makes
     * handleActivityResult ignore any result.
     */
    int mRequestCode = -1;
    OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Built on the main looper at construction; it carries background results back so listeners
     * run on the UI thread.
     */
    final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /**
     * The argument order is purchase first and result second, the reverse of the purchase
     * listener.
     */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    /**
     * Binds the store's billing service when the device has one and checks that it sells
     * subscriptions; the listener hears the outcome (a failure when there is no store).
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // setPackage limits the bind to the store app's own service rather than any app that
        // answers the action.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection arriving after dispose is ignored, and the setup listener is never
                // called for it.
                if (mDisposed) {
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(binder);
                IabResult result;
                // asInterface returns null for a null binder, which is reported as billing
                // unavailable.
                if (mService == null) {
                    result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device.");
                } else {
                    try {
                        int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS);
                        // Setup counts as done only when the store answers 0 for subscriptions.
                        // Any other code reaches the listener unchanged; for example, 3 gives a
                        // result with code 3 and setup not done.
                        mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                        result = new IabResult(response, mSetupDone ? "Setup successful."
                                : "Subscriptions are not available.");
                    } catch (RemoteException e) {
                        result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up billing.");
                    }
                }
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // A dropped connection nulls mService but leaves mSetupDone set, so later calls
                // see mService as null and fail as not set up.
                mService = null;
            }
        };
        // Short-circuit order means bindService is called only when some service answers the
        // intent; a null or empty list skips it.
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services == null || services.isEmpty()
                || !mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            // Clearing the connection stops dispose from unbinding a service that was never bound.
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds the store; while an operation runs this throws.
     */
    public void dispose() throws IabAsyncInProgressException {
        // Only the flag check is locked; the teardown below runs after the lock is released.
        synchronized (mAsyncLock) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't dispose because an async operation ("
                        + mAsyncOperation + ") is in progress.");
            }
        }
        mSetupDone = false;
        // mDisposed makes late service connections and already posted main-thread callbacks drop
        // their results.
        mDisposed = true;
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
        }
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    /**
     * Claims the single async slot under the lock, or throws without changing it.
     * launchPurchaseFlow releases the slot on failure or in handleActivityResult; the background
     * operations release it when their thread finishes.
     */
    void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (mAsyncLock) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + mAsyncOperation + ") is in progress.");
            }
            mAsyncOperation = operation;
            mAsyncInProgress = true;
        }
    }

    /**
     * Releases the slot unconditionally, even when no operation holds it.
     */
    void flagEndAsync() {
        synchronized (mAsyncLock) {
            mAsyncOperation = "";
            mAsyncInProgress = false;
        }
    }

    /**
     * Asks the store for the subscription and starts its purchase screen for requestCode; the
     * result comes back through handleActivityResult. Failures go to the listener.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // The flag is claimed before the setup check, so a second launch while this one awaits its
        // result throws instead of reaching the listener.
        flagStartAsync("launchPurchaseFlow");
        IabResult failure;
        if (!mSetupDone || mService == null) {
            failure = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing is not set up (billing unavailable).");
        } else {
            try {
                Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(),
                        sku, ITEM_TYPE_SUBS, extraData);
                // A null bundle becomes IABHELPER_BAD_RESPONSE, and a bundle without RESPONSE_CODE
                // reads as 6.
                int response = buyIntentBundle == null ? IABHELPER_BAD_RESPONSE
                        : buyIntentBundle.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_ERROR);
                PendingIntent pendingIntent = response == BILLING_RESPONSE_RESULT_OK
                        ? (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT") : null;
                if (pendingIntent == null) {
                    // A 0 answer without a BUY_INTENT is reported as a bad response rather than
                    // success; a non-zero answer such as 3 keeps its own code.
                    failure = new IabResult(response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE
                            : response, "Unable to buy item " + sku + ".");
                } else {
                    // Stored before the screen starts so handleActivityResult can match the
                    // returning request code. Returning here leaves the async flag held until that
                    // result arrives.
                    mRequestCode = requestCode;
                    mPurchaseListener = listener;
                    act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                            new Intent(), 0, 0, 0);
                    return;
                }
            } catch (IntentSender.SendIntentException e) {
                failure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send the purchase intent.");
            } catch (RemoteException e) {
                failure = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting the purchase flow.");
            }
        }
        // All three failure paths end here. The flag is freed before the listener runs, so the
        // listener can start another operation without hitting IabAsyncInProgressException.
        mPurchaseListener = null;
        flagEndAsync();
        listener.onIabPurchaseFinished(failure, null);
    }

    /**
     * Turns the store's purchase screen result into a verified Purchase; returns false when the
     * result is not for the purchase flow this helper started.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or one arriving when no flow is pending (including
        // after dispose), is left to the caller's own handling.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        // The pending state and the async flag are cleared before any checks, so every outcome
        // below frees the helper, and the listener can start the next operation.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        mRequestCode = -1;
        flagEndAsync();

        IabResult result;
        Purchase purchase = null;
        // The check order decides the code: missing data, then cancel, then a non-OK code, missing
        // fields, signature, then parsing. For example, RESULT_OK with RESPONSE_CODE 0 but no
        // signature gives IABHELPER_BAD_RESPONSE.
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in the purchase result.");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "Purchase cancelled.");
        } else {
            int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_ERROR);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
                result = new IabResult(response, "Purchase failed.");
            } else if (purchaseData == null || signature == null) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Purchase data or signature missing.");
            } else if (!Security.verifyPurchase(mSignatureBase64, purchaseData, signature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Purchase signature verification failed.");
            } else {
                try {
                    purchase = new Purchase(ITEM_TYPE_SUBS, purchaseData, signature);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse the purchase data.");
                }
            }
        }
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * The store's owned subscriptions whose signatures verify.
     */
    Inventory queryInventory() throws IabException {
        Inventory inventory = new Inventory();
        String continuationToken = null;
        // Pages through the owned subscriptions: each getPurchases call returns one page plus a
        // continuation token, and the loop repeats while the token is non-empty. A purchase whose
        // signature fails is skipped without error, while any bad page aborts the whole query.
        do {
            Bundle owned;
            try {
                // mService is read without a null check, so callers run checkSetupDone first, as
                // queryInventoryAsync does.
                owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS, continuationToken);
            } catch (RemoteException e) {
                throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while querying purchases.", e);
            }
            if (owned == null) {
                throw new IabException(IABHELPER_BAD_RESPONSE, "No answer to the purchases query.");
            }
            int response = owned.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_ERROR);
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error querying purchases.");
            }
            // Data and signatures are paired by index, so the two lists must match in length; 3
            // data entries with 2 signatures fail the whole query.
            if (dataList == null || signatureList == null || dataList.size() != signatureList.size()) {
                throw new IabException(IABHELPER_BAD_RESPONSE, "Purchases answer lacks its data or signatures.");
            }
            for (int i = 0; i < dataList.size(); i++) {
                if (Security.verifyPurchase(mSignatureBase64, dataList.get(i), signatureList.get(i))) {
                    try {
                        inventory.addPurchase(new Purchase(ITEM_TYPE_SUBS, dataList.get(i), signatureList.get(i)));
                    } catch (JSONException e) {
                        throw new IabException(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.", e);
                    }
                }
            }
            // getString returns null when the key is absent, which ends the loop just as an empty
            // token does.
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return inventory;
    }

    /**
     * Queries the owned subscriptions off the main thread; the listener is called on it.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        // The flag is claimed on the caller's thread before the worker starts, so a conflicting
        // call throws at once rather than on the worker.
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            public void run() {
                IabResult result;
                Inventory inventory = null;
                try {
                    // Setup is checked on the worker, so a helper that is not set up reports code
                    // 3 through the listener instead of throwing to the caller.
                    checkSetupDone();
                    inventory = queryInventory();
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                } catch (IabException e) {
                    result = e.getResult();
                }
                // The flag is freed on the worker before posting, so another operation may already
                // be running by the time the listener is called.
                flagEndAsync();
                final IabResult finalResult = result;
                final Inventory finalInventory = inventory;
                mMainHandler.post(new Runnable() {
                    public void run() {
                        // Results that arrive after dispose are dropped without calling the
                        // listener.
                        if (!mDisposed) {
                            listener.onQueryInventoryFinished(finalResult, finalInventory);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Consumes the purchase off the main thread; the listener is called on it.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        flagStartAsync("consume");
        new Thread(new Runnable() {
            public void run() {
                IabResult result;
                try {
                    checkSetupDone();
                    // A purchase without a token fails with IABHELPER_MISSING_TOKEN before any
                    // service call is made.
                    if (TextUtils.isEmpty(purchase.getToken())) {
                        throw new IabException(IABHELPER_MISSING_TOKEN, "Purchase has no token: " + purchase.getSku());
                    }
                    int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                    // The store's code becomes the result code unchanged; only 0 counts as
                    // consumed.
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Consumed " + purchase.getSku() + "." : "Error consuming " + purchase.getSku() + ".");
                } catch (IabException e) {
                    result = e.getResult();
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
                flagEndAsync();
                final IabResult finalResult = result;
                mMainHandler.post(new Runnable() {
                    public void run() {
                        if (!mDisposed) {
                            listener.onConsumeFinished(purchase, finalResult);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A setup that never finished and a lost service connection both report as billing
     * unavailable, code 3.
     */
    void checkSetupDone() throws IabException {
        if (!mSetupDone || mService == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing is not set up (billing unavailable).");
        }
    }
}
