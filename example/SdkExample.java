import com.ai.paas.saas.crypt_sdk.ParamRequestService;
import com.ai.paas.saas.crypt_sdk.pojo.SecurityFactor;
import com.ai.paas.saas.crypt_sdk.util.CryptPubUtil;

/**
 * A caller of the SDK: makes the soft factors, signs and verifies a request text, and encrypts
 * and decrypts a text under 3DES and SM4. Run it as the README says.
 */
public class SdkExample {

	public static void main(String[] args) {
		// the app key the platform hands to this caller: 32 hex digits
		String appkey = "8A3F5C7E9B1D2F4A6C8E0B2D4F6A8C1E";

		SecurityFactor factors = ParamRequestService.securityFactor(
				ParamRequestService.genFactor(), ParamRequestService.genFactor());
		System.out.println("encrypt factor: " + factors.getEncrypt_factor());
		System.out.println("sign factor:    " + factors.getSign_factor());

		String text = ParamRequestService.dataToSign("20261217123000", "BIZ000001", "query");
		String signType = ParamRequestService.getSignSHA256Type();
		String sign = CryptPubUtil.createSign(appkey, text, signType, factors.getSign_factor());
		System.out.println("text to sign:   " + text);
		System.out.println("sign:           " + sign);
		System.out.println("verifies:       "
				+ CryptPubUtil.verifySign(appkey, text, signType, factors.getSign_factor(), sign));
		String changed = ParamRequestService.dataToSign("20261217123000", "BIZ000002", "query");
		System.out.println("changed text verifies: "
				+ CryptPubUtil.verifySign(appkey, changed, signType, factors.getSign_factor(), sign));

		String plain = "name=Zhang San;idnum=110101199003071234";
		String[][] types = { { "3DES", ParamRequestService.get3DEEncryType() },
				{ "SM4", ParamRequestService.getSM4EncryType() } };
		for (String[] type : types) {
			String cipher = CryptPubUtil.enCryptoSoft(appkey, plain, type[1], factors.getEncrypt_factor());
			String back = CryptPubUtil.deCryptoSoft(appkey, cipher, type[1], factors.getEncrypt_factor());
			System.out.printf("%-4s cipher:    %s%n", type[0], cipher);
			System.out.printf("%-4s decrypted: %s (equals input: %b)%n", type[0], back, plain.equals(back));
		}
	}
}
