/*
 * Checks that, once the hosts run and the health service is initialised, the app reads four things
 * through the companion: the signed-in user, a service token the companion holds, the connected
 * watch and its product list. The test waits for the account service to report a login before
 * reading. It then flips the companion's loggedIn flag and expects the same account and token
 * calls to report signed out. Hosts are stopped after the test so the next one starts from
 * scratch.
 */
package com.mi.healthresearch.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.AccountService;
import account2.AccountKtKt;
import app.account.token.ServiceTokenManager;
import app.provider.ProviderBase;
import app.provider.ProviderContract;
import com.mi.healthresearch.Hosts;
import device.research.DeviceInfoAccessor;
import device.research.DeviceInfoAccessorKtKt;
import device.research.ProductInfoAccessorKtKt;
import fitness.service.HealthService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app binds the companion's pool and reads the account, service tokens, the watch and the products. */
@RunWith(RobolectricTestRunner.class)
public class CompanionConnectionTest {
  @After
  public void stopHosts() {
    Hosts.stop();
  }

  @Test
  public void readsAccountTokensWatchAndProductsUntilTheCompanionSignsOut() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    AccountService account = AccountKtKt.getAccountService(AccountService.Companion);
    ServiceTokenManager tokens = AccountKtKt.getAccountModel(ServiceTokenManager.Companion);
    // Reading starts only once the account service reports the login.
    Await.until(account::isLoggedIn);

    assertEquals(Hosts.companion.userId, account.fetchAccountInfo(false).getUserId());
    // The token is set on the companion after login and read back through the token manager, so
    // the value has to travel through the companion connection.
    Hosts.companion.setServiceToken("miothealth", "token-1", "security-1");
    assertEquals("token-1", tokens.getServiceToken("miothealth", false, 2).getServiceToken());
    ProviderContract watch = DeviceInfoAccessorKtKt.getInstance(DeviceInfoAccessor.InstanceHolder).getDeviceInfo();
    assertTrue(watch.isConnected());
    assertEquals(Hosts.companion.watch.did, watch.getDid());
    ProviderBase products = ProductInfoAccessorKtKt.getInstance(ProviderBase.Companion);
    // Passing null as the filter returns the full list, whose first product has the watch's model.
    assertEquals(Hosts.companion.watch.model, products.getProductList(null).get(0).getModel());
    // A predicate that rejects every product leaves an empty list.
    assertTrue(products.getProductList(p -> false).isEmpty());

    // Only the companion's flag changes; the app's state is expected to follow it, with account
    // info and token both coming back null.
    Hosts.companion.loggedIn = false;
    assertFalse(account.isLoggedIn());
    assertNull(account.fetchAccountInfo(true));
    assertNull(tokens.getServiceToken("miothealth", false, 2));
  }
}
