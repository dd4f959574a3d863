/*
 * Derives per-user client secrets for RSA and SM2 signing that is completed together with
 * server-supplied values, builds PKCS#10 requests from them, and finishes data signatures; it also
 * SM4-encrypts local strings under a key taken from device data. genParamsWithPolicy calls
 * generateClientKey, which stores a fresh random component in CoreDataBaseDao under a key name
 * such as "_SM2_SIGN_RANDOM" and returns a PIN-masked secret. genP10withPolicy, signDocuFinish and
 * signDataFinish later rebuild that secret through regainClientSecret by reading the same entry
 * back. So generateClientKey must run first for a given user and key name. initSeed is the one
 * piece of static state, filled lazily by the first encrypt or decrypt call.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import cn.org.bjca.mssp.clientalg.util.ASymUtil;
import cn.org.bjca.mssp.clientalg.util.CipherUtil;
import cn.org.bjca.mssp.clientalg.util.EncodeUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.mssp.msspjce.jce.provider.MSSPProvider;
import cn.org.bjca.signet.component.core.bean.params.CertParamRsa;
import cn.org.bjca.signet.component.core.bean.params.CertParamSm2;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.RsaP10ParamBean;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.params.Sm2P10ParamBean;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CalculateUtil implements CoreConstsInterface.CertPolicyConst {

    /**
     * Key algorithm and CBC transform used only by signetEncrypt and signetDecrypt, both resolved
     * through the "MSSP" provider registered below.
     */
    private static final String SYMKEYALG = "SM4";
    private static final String SYMALG = "SM4/CBC/PKCS5Padding";
    /**
     * Encrypt and decrypt share this IV, so changing it makes every string already stored through
     * signetEncrypt unreadable.
     */
    private static byte[] initVector =
            {(byte) 0x0f, (byte) 0x0e, (byte) 0x0d, (byte) 0x0c, (byte) 0x0b,
                    (byte) 0x0a, (byte) 0x09, (byte) 0x08, (byte) 0x07, (byte) 0x06,
                    (byte) 0x05, (byte) 0x04, (byte) 0x03, (byte) 0x02, (byte) 0x01,
                    (byte) 0x00};
    /**
     * The 16-byte SM4 key, null until initEncKeySeed first runs; after that it is reused for the
     * life of the process.
     */
    private static byte[] initSeed = null;

    /**
     * Byte count of the generated random PIN before base64, so the stored "_RANDOM_PIN" value is
     * 24 characters.
     */
    private static final int RANDOM_PIN_LENGTH = 16;
    static {
        // Runs at class load, before any method, so the "MSSP" lookups for Cipher and
        // CertificateFactory can resolve.
        Security.addProvider(new MSSPProvider());
    }


    /**
     * Joins the device id and hardware seed in the input hashed by initEncKeySeed.
     */
    public static final String SPLIT = "#";

    /**
     * Byte length of each random component, 44 characters once base64-encoded.
     */
    public static final int RANDOM_LEN = 32;

    /**
     * Masks the secret with the PIN bytes via SymKeyUtil.encryptByOTP; a null PIN throws inside
     * the try, so every failure surfaces as SignetApiException.
     */
    private static byte[] calcSecretFactor(String strPin ,byte[] secret)
            throws SignetApiException{

        try {
            return SymKeyUtil.encryptByOTP(strPin.getBytes(), secret);

        } catch (Exception e) {
            throw new SignetApiException(e.getMessage());
        }
    }

    /**
     * Hashes "deviceId#hardwareSeed" with SHA-1 and keeps the first 16 of the 20 digest bytes as
     * the SM4 key, so a change to either input strands earlier ciphertext.
     */
    private static void initEncKeySeed(Context context) {

        String hardwareSeed = ShareStoreUtil.getInfo(context,"SEED_RANDOM");
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        // The same suffix rule appears in regainClientSecret and generateClientKey; all three must
        // stay identical or derived values stop matching.
        if(!StringUtil.isEmpty(ShareStoreUtil.getOldInfo(context, "KEY_SEED_RANDOM"))){
            deviceId = deviceId + "YWQ_SDK";
        }

        byte[] RadomSeed = (deviceId + SPLIT + hardwareSeed).getBytes();
        byte[] encSeed = CipherUtil.hash("SHA1", RadomSeed);
        initSeed = new byte[16];
        System.arraycopy(encSeed, 0, initSeed, 0, initSeed.length);
        return;

    }


    // Derives the client secret from device id, random component and PIN; SM2 maps the hash to a public key point.
    private static byte[] calcSecret(String strAlg, byte[] a, byte[] R, byte[] b) {
        // Buffer layout is a||R||b; for example a 15-byte device id, a 32-byte random and a
        // 24-byte PIN give 71 bytes. The branch is picked by "RSA" appearing in strAlg, which
        // callers pass as the random key name, so any other name takes the SM2 path.
        byte[] secret = null;

        byte[] tmp = new byte[a.length + R.length + b.length];
        System.arraycopy(a, 0, tmp, 0, a.length);
        System.arraycopy(R, 0, tmp, a.length, R.length);
        System.arraycopy(b, 0, tmp, a.length + R.length, b.length);
        if (strAlg.contains("RSA")) {
            secret = CipherUtil.hash("SHA1", tmp);

            return secret;
        } else {
            tmp = CipherUtil.hash("SHA1", tmp);

             secret = SEMSM2Util.generateSM2PublicKeyPoint(tmp);

            return secret;
        }
    }

    /**
     * Rebuilds the secret from the random component stored by generateClientKey under
     * strRandomKeyName, using the same device id rule; the random parameter supplies the PIN bytes
     * and must match the PIN given at generation.
     */
    private static byte[] regainClientSecret(Context context,String userID, String random, String strRandomKeyName) {

        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if(!StringUtil.isEmpty(ShareStoreUtil.getOldInfo(context, "KEY_SEED_RANDOM"))){
            deviceId = deviceId + "YWQ_SDK";
        }
        byte[] byDeviceId = deviceId.getBytes();
        byte[] byRandom = StringUtil.base64Decode(
                CoreDataBaseDao.getDaoInstance(context).getInfo(userID,strRandomKeyName));

        byte[] byPin = random.getBytes();
        return calcSecret(strRandomKeyName, byDeviceId, byRandom, byPin);

    }

    /**
     * Returns randomLen random bytes in base64, for example 32 bytes become 44 characters.
     */
    public static String generateRandom(int randomLen) {

        return StringUtil.base64Encode(SymKeyUtil.GenRandomKey(randomLen));
    }

    /**
     * Each call creates and stores a new random component, overwriting the previous one for that
     * key name, so secrets derived before can no longer be regained. For SM2 names the stored
     * secret goes through generateSM2PublicKeyPoint before masking, while regainClientSecret
     * returns calcSecret's result directly.
     */
    private static String generateClientKey(Context context,String userID,String strRandomKeyName,String secretFactor,String random)
            throws SignetApiException {

        String deviceId = DeviceInfoUtil.getDeviceId(context);
        if(!StringUtil.isEmpty(ShareStoreUtil.getOldInfo(context, "KEY_SEED_RANDOM"))){
            deviceId = deviceId + "YWQ_SDK";
        }
        byte[] bydeviceId = deviceId.getBytes();
        byte[] byRandomComponent = StringUtil.base64Decode(
                CalculateUtil.generateRandom(RANDOM_LEN));
        byte[] byPin = random.getBytes();

        String noBlankRandomKeyValue = StringUtil.base64Encode(byRandomComponent);
        // Storing happens before derivation because regainClientSecret later reads exactly this
        // entry.
        CoreDataBaseDao.getDaoInstance(context).updateInfo(userID,strRandomKeyName,noBlankRandomKeyValue);
        byte[] secret = calcSecret(strRandomKeyName,bydeviceId, byRandomComponent, byPin);

        byte[] encodePubKey = null;
        if (strRandomKeyName.contains("SM2")) {

            encodePubKey = calcSecretFactor(secretFactor, SEMSM2Util.generateSM2PublicKeyPoint(secret));
            return StringUtil.base64Encode(encodePubKey);
        }else {
            encodePubKey = calcSecretFactor(secretFactor, secret);

            return StringUtil.base64Encode(encodePubKey);

        }

    }
    /**
     * Picks RSA or SM2 packing by "RSA" in signAlg; any failure is rethrown with the fixed message
     * "Client Cipher Error" and the cause is dropped.
     */
    private static String generateP10(String signAlg, String strTbsCert, String strCombilesignature)
            throws SignetApiException {

        String p10 = "";
        try {
            if (signAlg.contains("RSA")) {
                p10 =StringUtil.base64Encode(ASymUtil.packCertReq(
                        StringUtil.base64Decode(strTbsCert),
                        StringUtil.base64Decode(strCombilesignature)));
            } else {
                p10 = StringUtil.base64Encode(SEMSM2Util.packCertReq(
                        StringUtil.base64Decode(strTbsCert),
                        StringUtil.base64Decode(strCombilesignature)));
            }


        } catch (Exception e) {
            throw new SignetApiException("Client Cipher Error");
        }

        return p10;
    }

    /**
     * Creates an AES key in the Android Keystore under a fixed alias, with CBC, PKCS7 padding and
     * no user authentication; ks.load(null) initialises the keystore before use. Errors are passed
     * to the handler instead of thrown.
     */
    public static void generateKey(Handler handler) {


        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator kg = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            ks.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("mytestkey",KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder.setUserAuthenticationRequired(false);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            kg.init(builder.build());
            kg.generateKey();
        } catch (Exception e){
            AndroidUtil.handleException(new SignetApiException(e.getMessage()),handler);
        }

    }



    /**
     * The seed is set up before the empty check, so even an empty call fixes the key; null and ""
     * both return "". Input bytes use the platform default charset and the result is base64.
     */
    public static String signetEncrypt(Context context,String strInput)
            throws SignetApiException {
        if (initSeed == null){
            CalculateUtil.initEncKeySeed(context);
        }
        if (StringUtil.isEmpty(strInput)) {
            return "";
        }
        byte[] encKey = initSeed;

        String strOutput;
        try {
            Cipher cf = Cipher.getInstance(SYMALG, "MSSP");
            Key key = new SecretKeySpec(encKey, SYMKEYALG);
            AlgorithmParameterSpec params = new IvParameterSpec(initVector);
            cf.init(Cipher.ENCRYPT_MODE, key, params);
            byte[] byInput = strInput.getBytes();
            byte[] byOutput = cf.doFinal(byInput);

            strOutput = StringUtil.base64Encode(byOutput);
            return strOutput;
        } catch (Exception e) {
            throw new SignetApiException(e.getMessage());
        }
    }


    /**
     * A wrong key or damaged input fails padding inside doFinal and is rethrown as
     * SignetApiException; the output is decoded with the default charset, which must match the one
     * used at encryption.
     */
    public static String signetDecrypt(Context context , String strInput)
            throws SignetApiException {

        if (initSeed == null){
            CalculateUtil.initEncKeySeed(context);
        }

        if (StringUtil.isEmpty(strInput)) {
            return "";
        }

        byte[] encKey = initSeed;

        String strOutput;
        try {
            Cipher cf = Cipher.getInstance(SYMALG, "MSSP");
            Key key = new SecretKeySpec(encKey, SYMKEYALG);
            AlgorithmParameterSpec params = new IvParameterSpec(initVector);
            cf.init(Cipher.DECRYPT_MODE, key, params);
            byte[] byInput = StringUtil.base64Decode(strInput);
            byte[] byOutput = cf.doFinal(byInput);

            strOutput = new String(byOutput);
            return strOutput;
        } catch (Exception e) {
            throw new SignetApiException(e.getMessage());
        }
    }

    /**
     * When strTbsData is "HASH", text is taken as an already computed digest; otherwise it is
     * SHA-1 hashed after base64 decoding, and every caller here passes "TEXT".
     */
    private static String clientSign(Context context,String userID,String strRandomKeyName, String random,
                                     String signAlg, String strTbsData,
                                     String text,String strServerSign, String pubKey)
            throws SignetApiException {

        byte[] digest = strTbsData.equalsIgnoreCase("HASH") ?
                StringUtil.base64Decode(text) : CipherUtil.hash("SHA1", StringUtil.base64Decode(text));
        byte[] signature ;
        // The RSA path makes a partial signature from the PIN bytes and the public key, then
        // combines it with the decoded server signature.
        if(signAlg.contains("RSA")){
            try {
                signature = ASymUtil.combileRSASign(ASymUtil.semSign(signAlg,
                        random.getBytes(), StringUtil.base64Decode(pubKey), digest),
                        StringUtil.base64Decode(strServerSign), StringUtil.base64Decode(pubKey));
            } catch (Exception e) {
                throw new SignetApiException(e.getMessage());
            }

        }else{
            // The server value must hold at least three ";"-separated parts, or indexing throws
            // outside any wrapping; each part is passed as raw string bytes, not base64-decoded.
            String[] temp = strServerSign.split(";");
            signature = SEMSM2Util.clientSemSign(temp[0].getBytes(), temp[1].getBytes(), temp[2].getBytes(),
                    CalculateUtil.regainClientSecret(context,userID,random ,strRandomKeyName), StringUtil.base64Decode(pubKey));
        }

        return StringUtil.base64Encode(signature);
    }

    /**
     * The per-user random PIN is created once and then reused from storage; a "USE_PIN" policy
     * swaps in the caller's random. Sign type "AUTH" selects the auth key name and anything else
     * the sign one; for example SM2 with "AUTH" uses "_SM2_AUTH_RANDOM". The base64 JSON result
     * goes into params under the policy id, and an algorithm other than RSA or SM2 adds nothing.
     */
    public static void genParamsWithPolicy(Context context,String secretFactor,String random,String userID, Map<String, String> params,
                                           CertPolicy policy) throws SignetApiException {

        String  randomPIN =  CoreDataBaseDao.getDaoInstance(context).getInfo(userID,"_RANDOM_PIN");
        if(StringUtil.isEmpty(randomPIN)){
            randomPIN = CalculateUtil.generateRandom(RANDOM_PIN_LENGTH);
            CoreDataBaseDao.getDaoInstance(context).updateInfo(userID,"_RANDOM_PIN",randomPIN);
        }
        if(policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN") ){
            randomPIN = random;
        }
        String strValue ;
        if(policy.getAlgoPolicy().equalsIgnoreCase("RSA")){
            CertParamRsa rsaParam =new CertParamRsa();
            String encPin = CalculateUtil.generateClientKey(context,userID,policy.getSignType().equalsIgnoreCase("AUTH")?"_RSA_AUTH_RANDOM":"_RSA_SIGN_RANDOM",secretFactor,randomPIN);
            rsaParam.setEncPin(encPin);

            strValue = StringUtil.base64Encode(JsonUtil.object2Json(rsaParam).getBytes());
            params.put(policy.getId(),strValue);

        }else if(policy.getAlgoPolicy().equalsIgnoreCase("SM2")){
            CertParamSm2 sm2Param =new CertParamSm2();
            String gen = policy.getSignType().equalsIgnoreCase("AUTH")?"_SM2_AUTH_RANDOM":"_SM2_SIGN_RANDOM";


            String noBlankRandomKeyValue = CalculateUtil.generateRandom(RANDOM_LEN);
            // The base64 random is decoded straight back, so calckG gets the raw 32 bytes.
            String sm2Parame = StringUtil.base64Encode(SEMSM2Util.calckG(StringUtil.base64Decode(noBlankRandomKeyValue )));
            sm2Param.setSm2Parame(sm2Parame);
            String pubKey = CalculateUtil.generateClientKey(context,userID,gen,secretFactor,randomPIN);
            sm2Param.setSm2PubKey(pubKey);
            strValue = StringUtil.base64Encode(JsonUtil.object2Json(sm2Param).getBytes());
            params.put(policy.getId(),strValue);
        }

    }


    /**
     * Needs params to hold, under the policy id, the JSON for RsaP10ParamBean or Sm2P10ParamBean.
     * Under "USE_PIN" the PIN comes from secretFactor here but from random in genParamsWithPolicy,
     * so callers must pass the same PIN in those two positions for the stored secret to be
     * rebuilt.
     */
    public static void genP10withPolicy(Context context, String userID,String secretFactor, Map<String, String> params,
                                        CertPolicy policy, Map<String, String> p10s) throws SignetApiException {

        String  randomPIN =  CoreDataBaseDao.getDaoInstance(context).getInfo(userID,"_RANDOM_PIN");
        if(StringUtil.isEmpty(randomPIN)){
            randomPIN = CalculateUtil.generateRandom(RANDOM_PIN_LENGTH);
            CoreDataBaseDao.getDaoInstance(context).updateInfo(userID,"_RANDOM_PIN",randomPIN);
        }
        if(policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN") ){
            randomPIN = secretFactor;
        }
        String p10Csr;
        if(policy.getAlgoPolicy().equalsIgnoreCase("RSA")){

            String strSign = "";
            String strTbsCert = "";

            RsaP10ParamBean rsaP10ParamBean = JsonUtil.json2Object(params.get(policy.getId()),RsaP10ParamBean.class);

            String signType = policy.getSignType();
            strTbsCert = rsaP10ParamBean.getRsaTBSCertReq();
            // Only "SIGN" picks the sign key name here, while genParamsWithPolicy treats anything
            // but "AUTH" as sign; the two agree only for these two values.
            if (signType.equalsIgnoreCase("SIGN")) {


                strSign = clientSign(context,userID,"_RSA_SIGN_RANDOM", randomPIN, rsaP10ParamBean.getRsaSignAlg(), "TEXT",
                        strTbsCert, rsaP10ParamBean.getRsaServerSign(),rsaP10ParamBean.getRsaPubKey());

            } else {

                strSign = clientSign(context,userID,"_RSA_AUTH_RANDOM", randomPIN, rsaP10ParamBean.getRsaSignAlg(), "TEXT",
                        strTbsCert, rsaP10ParamBean.getRsaServerSign(),rsaP10ParamBean.getRsaPubKey());

            }

            p10Csr = CalculateUtil.generateP10(rsaP10ParamBean.getRsaSignAlg(), strTbsCert, strSign);

            p10s.put(policy.getId(),p10Csr);

        }else if(policy.getAlgoPolicy().equalsIgnoreCase("SM2")){

            String strSign = "";
            String strTbsCert = "";
            Sm2P10ParamBean sm2P10ParamBean = JsonUtil.json2Object(params.get(policy.getId()),Sm2P10ParamBean.class);

            String signType = policy.getSignType();
            strTbsCert = sm2P10ParamBean.getSm2TBSCertReq();
            if (signType.equalsIgnoreCase("SIGN")) {
                strSign = clientSign(context,userID,"_SM2_SIGN_RANDOM" ,randomPIN , "SM2", "TEXT",
                        strTbsCert, sm2P10ParamBean.getSm2ServerSign(),sm2P10ParamBean.getSm2ServerPubKey());
            } else {
                strSign = clientSign(context,userID,"_SM2_AUTH_RANDOM", randomPIN, "SM2", "TEXT",
                        strTbsCert, sm2P10ParamBean.getSm2ServerSign(),sm2P10ParamBean.getSm2ServerPubKey());

            }
            p10Csr = CalculateUtil.generateP10("SM2", strTbsCert, strSign);
            p10s.put(policy.getId(),p10Csr);

        }
    }


    /**
     * Always uses the sign certificate and the sign random entry; strCommonKeyValue is the PIN
     * used to rebuild the client secret.
     */
    public static byte[] signDocuFinish(Context context, String signAlg,String hashMprInfo, String strCommonKeyValue, String userID) throws SignetApiException{

        String strCertName ;
        String strRandomKeyName = "";
        if (signAlg.contains("RSA")) {
            strCertName = "_RSA_SIGN_CERT";
            strRandomKeyName = "_RSA_SIGN_RANDOM";

        } else  {
            strCertName = "_SM2_SIGN_CERT";
            strRandomKeyName = "_SM2_SIGN_RANDOM";

        }
        String strCert = CoreDataBaseDao.getDaoInstance(context).getInfo(userID,strCertName);

        byte[] signature = null;
        byte[] bytesMprInfo = StringUtil.base64Decode(hashMprInfo);

        try {

            byte[] encodedCert = EncodeUtil.base64Decode(strCert);
            ByteArrayInputStream bais = new ByteArrayInputStream(encodedCert);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate x509cert = (X509Certificate) cf.generateCertificate(bais);
            PublicKey pubkey = x509cert.getPublicKey();
            byte[] encodedpubkey = pubkey.getEncoded();
            signature = regainClientSecret(context,userID,strCommonKeyValue,strRandomKeyName);

            byte[] digest = null;

            // The digest is the tail of the decoded input, for example 32 bytes at offsets 19 to
            // 50 of a 51-byte SHA256 input; input shorter than the digest throws and is wrapped.
            // With neither SHA1 nor SHA256 in signAlg, null goes to semSign.
            if(signAlg.contains("SHA1")){
                digest = new byte[20];
                System.arraycopy(bytesMprInfo, bytesMprInfo.length -20, digest, 0, 20);
            }else if(signAlg.contains("SHA256")){
                digest = new byte[32];
                System.arraycopy(bytesMprInfo, bytesMprInfo.length -32, digest, 0, 32);
            }

            signature = ASymUtil.semSign(signAlg, signature, encodedpubkey, digest);

        } catch (Exception e) {
            throw new SignetApiException(e.getMessage());
        }

        return signature;
    }



    /**
     * Signs each entry in place and returns the same list; if one entry fails, entries before it
     * keep their new signatures. Names come from "RSA" or "SM2" in algType and from whether
     * signType is "AUTH".
     */
    public static List<SignDataInfos> signDataFinish(Context context, List<SignDataInfos> jsonSignList, String algType, String signType,
                                                     String strReqInfo,String userID, String random) throws SignetApiException {

        String strCertName = "";

        String strRandomKeyName = "";
        try {
            if (algType.contains("RSA")) {
                if (signType.equalsIgnoreCase("AUTH")) {
                    strCertName = "_RSA_AUTH_CERT";
                    strRandomKeyName = "_RSA_AUTH_RANDOM";

                } else  {
                    strCertName = "_RSA_SIGN_CERT";
                    strRandomKeyName = "_RSA_SIGN_RANDOM";

                }

            } else if (algType.contains("SM2")) {
                if (signType.equalsIgnoreCase("AUTH")) {
                    strCertName = "_SM2_AUTH_CERT";
                    strRandomKeyName = "_SM2_AUTH_RANDOM";

                } else  {
                    strCertName = "_SM2_SIGN_CERT";
                    strRandomKeyName = "_SM2_SIGN_RANDOM";

                }
            }

            // The certificate is read once, so every entry is signed with the same key, while the
            // client secret is rebuilt on each pass.
            String strCert =  CoreDataBaseDao.getDaoInstance(context).getInfo(userID,strCertName);
            byte[] signature = null;
            for (int i = 0; i < jsonSignList.size(); i++) {
                SignDataInfos signDataInfos = jsonSignList.get(i);
                byte[] bytesMprInfo;
                String strMprInfoHash = "";
                byte[] R = SymKeyUtil.GenRandomKey(RANDOM_LEN);

                // With "CLEAR_DATA", data is hashed here; otherwise each entry's data must already
                // be a digest.
                if (strReqInfo.equalsIgnoreCase("CLEAR_DATA")) {
                    R = SymKeyUtil.GenRandomKey(RANDOM_LEN);
                    if (algType.contains("RSA")) {
                        // The hash name is algType minus "withRSA", for example "SHA256withRSA"
                        // gives "SHA256".
                        strMprInfoHash = algType.replace("withRSA", "");
                        bytesMprInfo = CipherUtil.hash(strMprInfoHash.trim(), StringUtil.base64Decode(signDataInfos.getData()));
                    } else if (algType.contains("SM2")) {
                        CertificateFactory cf = CertificateFactory.getInstance("X509","MSSP");
                        X509Certificate mCert = (X509Certificate)cf
                                .generateCertificate(new ByteArrayInputStream(StringUtil.base64Decode(strCert)));
                        // SM2 hashing uses SM3 together with the certificate's public key, so it
                        // depends on strCert being a valid certificate.
                        bytesMprInfo = SEMSM2Util.sm3ForSM2(mCert.getPublicKey(),
                                StringUtil.base64Decode(signDataInfos.getData()));
                    } else {
                        bytesMprInfo = null;
                    }

                } else {
                    bytesMprInfo = StringUtil.base64Decode(signDataInfos.getData());

                }

                if (algType.contains("RSA")) {
                    byte[] encodedCert = EncodeUtil.base64Decode(strCert);
                    X509Certificate x509cert = null;
                    ByteArrayInputStream bais = new ByteArrayInputStream(encodedCert);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509","MSSP");
                    x509cert = (X509Certificate) cf.generateCertificate(bais);
                    PublicKey pubkey = x509cert.getPublicKey();
                    byte[] encodedpubkey = pubkey.getEncoded();

                    signature = regainClientSecret(context,userID,random,strRandomKeyName);

                    byte[] digest = null;

                    if(algType.contains("SHA1")){
                        digest = new byte[20];
                        System.arraycopy(bytesMprInfo, bytesMprInfo.length -20, digest, 0, 20);
                    }else if(algType.contains("SHA256")){
                        digest = new byte[32];
                        System.arraycopy(bytesMprInfo, bytesMprInfo.length -32, digest, 0, 32);
                    }

                    signature = ASymUtil.semSign(algType, signature, encodedpubkey, digest);


                    String signatureResult = EncodeUtil.base64Encode(signature);

                    signDataInfos.setSignature(signatureResult);
                } else {

                    SEMSM2Util.calckG(R);

                    signature = regainClientSecret(context,userID,random ,strRandomKeyName);
                    // Each entry supplies its own base64 signParame; the three results are
                    // base64-encoded and joined with ";", the same shape clientSign splits apart.
                    byte[][] resut = SEMSM2Util.semsign2(EncodeUtil.base64Decode(signDataInfos.getSignParame()), signature, bytesMprInfo);

                    String aStr = EncodeUtil.base64Encode(resut[0]);
                    EncodeUtil.base64Encode(signature);
                    String cStr = EncodeUtil.base64Encode(resut[1]);
                    String dStr = EncodeUtil.base64Encode(resut[2]);
                    String signatureResult = aStr + ";" + cStr + ";" + dStr;
                    signDataInfos.setSignature(signatureResult);

                }
            }

            return jsonSignList;

        } catch (Exception e) {
            throw new SignetApiException(e.getMessage());
        }
    }

}
