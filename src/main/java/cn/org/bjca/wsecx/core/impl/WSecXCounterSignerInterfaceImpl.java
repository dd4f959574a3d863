/*
 * Checks signature blocks stored in an Android package. The APK is opened as a jar, a signature
 * entry is read from META-INF, and parseSignerInfo takes the first element of the parsed
 * collection. hasCounterSignature and hasCopyrightSignature only look for an attribute by OID. The
 * two verify methods gather the signed content, the DER encoding of d() and the bytes from f(),
 * then pass them to verifySignedData with the hash algorithm from ContainerConfig. Read and parse
 * errors surface as codes 1200 and 1201; the boolean checks return false for missing pieces.
 */
package cn.org.bjca.wsecx.core.impl;

import android.content.pm.PackageInfo;

import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.a.a_2;
import cn.org.bjca.wsecx.core.asn1.a.b_2;
import cn.org.bjca.wsecx.core.asn1.a.u;
import cn.org.bjca.wsecx.core.asn1.ar;
import cn.org.bjca.wsecx.core.asn1.i;
import cn.org.bjca.wsecx.core.envelope.d_2;
import cn.org.bjca.wsecx.core.envelope.k;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXCounterSignerInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;
import cn.org.bjca.wsecx.outter.util.Streams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class WSecXCounterSignerInterfaceImpl implements
		WSecXCounterSignerInterface {
	
	private BJCAWirelessInterface wirelessInterface;
	private ContainerConfig config;	

	public WSecXCounterSignerInterfaceImpl(BJCAWirelessInterface wsecCardIntf, ContainerConfig iConfig) {
		super();
		this.wirelessInterface = wsecCardIntf;
		this.config = iConfig;
	}

	
	/**
	 * Parses the DER block with d_2 and returns the first element from a().a(), or null when that
	 * collection is null or empty. Any exception, including a failed cast to k, is rethrown as
	 * code 1200 carrying the original message.
	 */
	private k parseSignerInfo(byte[] signatureData) {
		Collection recipientInfoSet = null;
		k recipientInfo = null;
		try {
			
			recipientInfoSet = new d_2(signatureData).a().a();
			if(recipientInfoSet == null || recipientInfoSet.size() == 0) return null;
			recipientInfo = (k) recipientInfoSet.iterator().next();
			if(recipientInfo == null) return null;
	    	
		} catch (Exception e) {
			throw new WSecurityEngineException(1200,e.getMessage());
		}
		return recipientInfo;
	}
	
	/**
	 * Returns the bytes of META-INF/CERT.RSA, matched case-insensitively, or of the fallback
	 * entry, or null when neither exists. The jar is closed in finally on every path, and any open
	 * or read error becomes code 1200.
	 */
	private byte[] readSignatureFile(String apkname) {
		JarFile jarFile = null;
		JarEntry signatureEntry = null;
		byte[] signatureData = null;
		boolean found = false;
		try {
			File file = new File(apkname);
			jarFile = new JarFile(file);
			Enumeration enumEntries = jarFile.entries();
	    	
			while(enumEntries.hasMoreElements()) {
				signatureEntry = (JarEntry) enumEntries.nextElement();
	    		if( signatureEntry.getName().equalsIgnoreCase( "META-INF/CERT.RSA" ) ) {
	    			InputStream in = jarFile.getInputStream(signatureEntry);
	    			signatureData = Streams.readAll(in);
	    			in.close();
	    			found = true;
	    			break;
	    		}
	    	}
			// 没有 CERT.RSA 时取第一个 .RSA 文件
			if(!found) {
	    		// The fallback matches ".RSA" anywhere in the name and is case-sensitive, and it
	    		// skips META-INF/ECOPYRIGHT.RSA.
	    		enumEntries = jarFile.entries(); 
	    		// The enumeration is fetched again just above because the first loop has used it
	    		// up.
	    		while(enumEntries.hasMoreElements()) {
	    			signatureEntry = (JarEntry) enumEntries.nextElement();
		    		if( signatureEntry.getName().indexOf( ".RSA" ) != -1
		    				&& !signatureEntry.getName().equalsIgnoreCase( "META-INF/ECOPYRIGHT.RSA" ) ) {
		    			InputStream in = jarFile.getInputStream(signatureEntry);
		    			signatureData = Streams.readAll(in);
		    			in.close();
		    			break;
		    		}
		    	}
	    	}
		} catch (Exception e) {
			throw new WSecurityEngineException(1200,e.getMessage());
		} finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return signatureData;
	}
	/**
	 * Parses the whole block a second time and passes b().b() to u.a. Only the
	 * cn.org.bjca.wsecx.core.d.d_2 exception is mapped, to 1201; other runtime exceptions
	 * propagate unchanged.
	 */
	private u parseContent( byte[] apksignature) {
		try {
			u body = u.a(new d_2(apksignature).b().b());
			return body;
		} catch (cn.org.bjca.wsecx.core.d.d_2 e) {
			throw new WSecurityEngineException(1201,e.getMessage());
		}
		
		
	}

	/**
	 * Looks up META-INF/ECOPYRIGHT.RSA by exact name, unlike the case-insensitive scan in
	 * readSignatureFile, and returns null when it is absent. The finally block closes the jar even
	 * after the early returns.
	 */
	private byte[] readCopyrightFile(String apkname) {
		JarFile jarFile = null;
		JarEntry signatureEntry = null;
		
		try {
			File file = new File(apkname);
			jarFile = new JarFile(file);
				    		
			signatureEntry = jarFile.getJarEntry("META-INF/ECOPYRIGHT.RSA");
			if (signatureEntry != null){
				InputStream in = jarFile.getInputStream(signatureEntry);
    			byte[] signatureData = Streams.readAll(in);
    			in.close();
    			return signatureData;
			}
			return null;		 
		}catch (Exception e) {
			throw new WSecurityEngineException(1200,e.getMessage());
		}finally{
			if (jarFile != null){
				try {
					jarFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	
	@Override
	public ContainerConfig getConfig() {
		return config;
	}

	/**
	 * Uses the installed APK path from applicationInfo.sourceDir.
	 */
	@Override
	public CopyrightCheckResult hasCopyrightSignature(PackageInfo info) {
		return hasCopyrightSignature(info.applicationInfo.sourceDir);
	}

	@SuppressWarnings("unchecked")
	@Override
	public CopyrightCheckResult hasCopyrightSignature(String apk) {
		
		byte[] signatureData = readCopyrightFile(apk);
		if(signatureData == null) throw new WSecurityEngineException(1202, "非版权保护应用");
		k signerInfo = parseSignerInfo(signatureData);
		if( signerInfo == null ) throw new WSecurityEngineException(1202, "非版权保护应用Copyright");
		b_2 signedAttributes = signerInfo.c();
		if(signedAttributes == null) throw new WSecurityEngineException(1202, "非版权保护应用getSignedAttributes");
		
		// 版权保护标识
	    a_2 oidBytes = signedAttributes.a(new DERObjectIdentifier(
	            "1.2.156.112562.7.2.1"));
	    
	    if(oidBytes == null) throw new WSecurityEngineException(1203, "未找到版权保护标识");
	    
	    try {
	    	return CopyrightCheckResult.getInstance(ASN1Sequence.getInstance(oidBytes.b().a(0)));
	    } catch(Exception e) {
	    	e.printStackTrace();
			throw new WSecurityEngineException(1200,e.getMessage());
	    }
	    
	}

	/**
	 * Returns true when the first parsed element has an unsigned attribute with the
	 * countersignature OID; the attribute's value is not examined. A missing entry, element or
	 * attribute set returns false, but parse errors still throw 1200.
	 */
	@Override
	public boolean hasCounterSignature(PackageInfo info) {
		byte[] signatureData = readSignatureFile(info.applicationInfo.sourceDir);
		if(signatureData == null) return false;
		k signerInfo = parseSignerInfo(signatureData);
		if( signerInfo == null ) return false;
		b_2 unsignedAttributes = signerInfo.e();
		if(unsignedAttributes == null) return false;
		// PKCS#9 countersignature
		a_2 attr = unsignedAttributes.a(new DERObjectIdentifier("1.2.840.113549.1.9.6"));
		return (attr != null);
	}

	@Override
	public void setConfig(ContainerConfig config) {
		this.config = config;
	}

	/**
	 * The element checked is the first one from signerInfo.g().a(). Its d() encoding and f() bytes
	 * are verified against the DER encoding of element 1 of the parsed body. A signingTime
	 * attribute with at least one value must be present, or the result is false. Otherwise the
	 * result is whatever verifySignedData returns.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean verifySignature(PackageInfo info) {
		byte[] signatureData = readSignatureFile(info.applicationInfo.sourceDir);
		if(signatureData == null) return false;
		k signerInfo = parseSignerInfo(signatureData);
		if( signerInfo == null ) return false;

		Collection signers = signerInfo.g().a();
		if(signers == null || signers.size() == 0) return false;
		k counterSignerInfo = (k) signers.iterator().next();
		if(counterSignerInfo == null) return false;
		b_2 signedAttributes = counterSignerInfo.c();
		if(signedAttributes == null) return false;
		byte[] signedData = (counterSignerInfo.d()).getDEREncoded();
		byte[] signature = counterSignerInfo.f();
		u body = parseContent(signatureData);
		// Element 1 is read below, so a body with fewer than two elements returns false instead of
		// failing on the index.
		if (body.b().b() < 2) {
			return false;
		}
		
		byte[] signContent = body.b().a(1).getDERObject().getDEREncoded();
		// PKCS#9 signingTime
		a_2 attr = signedAttributes.a(new DERObjectIdentifier("1.2.840.113549.1.9.5"));
		if(attr == null) return false;
		i attrValues = attr.b();
		if(attrValues == null || attrValues.b() == 0) return false;
		
		ar attrValue = (ar) attrValues.a(0);
		int strsignAlg = this.config.getAlgHash();
		boolean b = wirelessInterface.verifySignedData(signContent,signedData, signature, strsignAlg, false);
		return b;
	}
	/**
	 * Follows the same steps as verifySignature, but on the ECOPYRIGHT.RSA entry, using
	 * signerInfo's own d() and f() rather than a nested element. The gate here is an attribute
	 * with OID 1.2.156.112562.7.2.1 holding at least one value.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean verifyCopyrightSignature(PackageInfo info) {
		//1.从.RSA包中读取签名
		byte[] signatureData = readCopyrightFile(info.applicationInfo.sourceDir);		
		k signerInfo = parseSignerInfo(signatureData);
		if( signerInfo == null ) return false;
		b_2 signedAttributes = signerInfo.c();
		byte[] signedData = signerInfo.d().getDEREncoded();
		byte[] signature = signerInfo.f();
		u body = parseContent(signatureData);
		if (body.b().b() < 2) {
			return false;
		}
		
		byte[] signContent = body.b().a(1).getDERObject().getDEREncoded();
		a_2 attr = signedAttributes.a(new DERObjectIdentifier("1.2.156.112562.7.2.1"));
		if(attr == null) return false;
		i attrValues = attr.b();
		if(attrValues == null || attrValues.b() == 0) return false;
		
		attrValues.a(0).getDERObject().getDEREncoded();
		// The hash algorithm comes from the shared ContainerConfig, so a setConfig call changes
		// how later verifications are run.
		int strsignAlg = this.config.getAlgHash();
		boolean b = wirelessInterface.verifySignedData(signContent,signedData, signature, strsignAlg, false);
		return b;
	}
}
