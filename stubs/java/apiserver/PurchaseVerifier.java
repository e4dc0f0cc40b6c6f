// Stand-in for the app's API server: the check of a Google Play purchase behind googlePay.
package apiserver;

/**
 * Says whether a purchase was paid. Nothing here can check one, so the server's default, REFUSE,
 * answers unpaid; only test code supplies another (ApiServer.setPurchaseVerifier).
 */
public interface PurchaseVerifier {
    PurchaseVerifier REFUSE = (productId, purchaseData, signature, token) -> false;

    boolean verify(String productId, String purchaseData, String signature, String token);
}
