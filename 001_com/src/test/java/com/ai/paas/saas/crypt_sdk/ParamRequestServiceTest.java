/*
 * Checks the request-building helpers of ParamRequestService and that its type code getters return
 * the algorithm enum codes. The first test covers factor generation, the text to sign and the
 * small holder factories. The second ties each code getter to its HmacA, DESedeA or SM4A constant
 * and checks that no two codes collide.
 */
package com.ai.paas.saas.crypt_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.valtelin.crypto.constants.DESedeA;
import org.valtelin.crypto.constants.HmacA;
import org.valtelin.crypto.constants.SM4A;

import com.ai.paas.saas.crypt_sdk.constant.EEncryptType;
import com.ai.paas.saas.crypt_sdk.constant.ESignType;
import com.ai.paas.saas.crypt_sdk.pojo.EidCertId;
import com.ai.paas.saas.crypt_sdk.pojo.SecurityFactor;
import com.ai.paas.saas.crypt_sdk.pojo.UserIdInfo;

public class ParamRequestServiceTest {

    @Test
    public void buildsRequestParameters() {
        String factor = ParamRequestService.genFactor();
        // A factor is exactly 16 uppercase hex digits, and two successive calls must give
        // different factors.
        assertTrue(factor, factor.matches("[0-9A-F]{16}"));
        assertNotEquals(factor, ParamRequestService.genFactor());

        // dataToSign gives a fixed string for fixed arguments, so equal inputs always produce an
        // equal text to sign.
        assertEquals("MjAyNjEyMTcxMjMwMDA6U0VRMDAwMTpxdWVyeQ==",
                ParamRequestService.dataToSign("20261217123000", "SEQ0001", "query"));

        SecurityFactor pair = ParamRequestService.securityFactor("ENC", "SIGN");
        assertEquals("ENC", pair.getEncrypt_factor());
        assertEquals("SIGN", pair.getSign_factor());
        EidCertId cert = ParamRequestService.getEidCertId("issuer", "issuerSn", "sn");
        assertEquals("issuer issuerSn sn", cert.getEidIssuer() + " " + cert.getEidIssuerSn() + " " + cert.getEidSn());
        UserIdInfo user = ParamRequestService.getUserIdInfo("name", "idnum", "idtype");
        assertEquals("name idnum idtype", user.getName() + " " + user.getIdnum() + " " + user.getIdtype());
        // The version string is pinned here; changing it in the service breaks this assertion.
        assertEquals("1.0.0", ParamRequestService.getVersion());
    }

    @Test
    public void typeCodesAreTheAlgorithmCodesAndDistinct() {
        assertEquals(HmacA.HMAC_SHA1.getIndex(), ParamRequestService.getSingSHA1Type());
        assertEquals(HmacA.HAMC_SHA256.getIndex(), ParamRequestService.getSignSHA256Type());
        assertEquals(HmacA.HMAC_MD5.getIndex(), ParamRequestService.getSignMD5Type());
        // Mapping an enum through getSignType gives the same code as the direct getter.
        assertEquals(ParamRequestService.getSignMD5Type(), ParamRequestService.getSignType(ESignType.HMAC_MD5));
        assertEquals(DESedeA.DESEDE_ECB_PKCS5PADDING.getIndex(), ParamRequestService.get3DEEncryType());
        assertEquals(SM4A.SM4_ECB_PKCS5PADDING.getIndex(), ParamRequestService.getSM4EncryType());
        // getEncryType maps an enum to the same code as the direct getter.
        assertEquals(ParamRequestService.getSM4EncryType(), ParamRequestService.getEncryType(EEncryptType.SM4_ECB_PKCS5PADDING));
        // Set.of throws on duplicate elements, so any clash among the three sign codes and two
        // encrypt codes fails with an exception before the size of five is compared.
        assertEquals(5, java.util.Set.of(ParamRequestService.getSingSHA1Type(), ParamRequestService.getSignSHA256Type(),
                ParamRequestService.getSignMD5Type(), ParamRequestService.get3DEEncryType(),
                ParamRequestService.getSM4EncryType()).size());
    }
}
