/*
 * Holds an RSA key pair for the app, loading it from a serialized file in the app's files
 * directory or, when that file is missing, generating a new 512-bit pair and saving it there so
 * later runs reuse the same keys. The pair is stored as a Vector with the public key at index 0
 * and the private key at index 1; the constructor, loadKeys and generateKeys all rely on that
 * order. decryptFile reads the "sdk" asset in 64-byte blocks, decrypts each block with the private
 * key and writes the output to decryptedFilePath. One instance is created lazily through
 * getInstance.
 */
package cn.welleno.sdk.gosdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Vector;

import javax.crypto.Cipher;

/**
 * RSA密钥对的生成、读取与保存，以及用私钥解密资源文件
 */
public class RsaEncryptor implements Serializable {
  private static final long serialVersionUID = 3136537740059099610L;

  private static RsaEncryptor instance = null;

  /**
   * Creates the shared instance once under a class lock; the Context from the first call is kept
   * and later contexts are ignored.
   */
  private static RsaEncryptor getInstance(Context context) {
    synchronized (RsaEncryptor.class) {
      if (RsaEncryptor.instance == null) {
        RsaEncryptor.instance = new RsaEncryptor(context);
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
            "GoGameSDK", "RSAEncrypt getInstance()");
      }
    }

    return RsaEncryptor.instance;
  }

  /**
   * keyPair and keyPairGenerator are set only when keys are generated; after a load from file only
   * publicKey and privateKey hold values.
   */
  private KeyPair keyPair;
  private KeyPairGenerator keyPairGenerator;
  private RSAPrivateKey privateKey;
  private RSAPublicKey publicKey;
  /**
   * Resolved against getFilesDir in every read and write of the key file.
   */
  private String keyFileName = "gogame.ob";
  private Context context;
  private String assetName = "sdk";
  private String decryptedFilePath =
      "file:///android_asset/sdk.properties";

  /**
   * Only FileNotFoundException leads to generation; a file that exists but fails to deserialize
   * (another IOException or ClassNotFoundException) is printed and leaves both keys null.
   */
  private RsaEncryptor(Context context) {

    this.context = context;
    // 判断有没有生成密钥,生成密钥后，我们可以存储密钥的字节码，每次执行程序时可以从文件
    // 里加载密钥字节码，而不是再重新计算密钥。这样保证每次执行程序生成的密钥为同一个密钥

    // 1.尝试读取密钥，判断有没有
    try {
      // 读取密钥
      FileInputStream fileInputStream = new FileInputStream(new File(context.getFilesDir(), keyFileName));

      ObjectInputStream objectInputStream =
          new ObjectInputStream(fileInputStream);
      // Index 0 must be the public key and index 1 the private key, matching the write order
      // below.
      Vector vector = (Vector) objectInputStream.readObject();
      publicKey = (RSAPublicKey) vector.get(0);
      privateKey = (RSAPrivateKey) vector.get(1);

      objectInputStream.close();
      fileInputStream.close();
    } catch (FileNotFoundException ex1) {// 如果没有密钥，那就生成密钥
      SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GoGameSDK", "\u627e\u4e0d\u5230\u5bc6\u5319\u6587\u4ef6");

      // 生成密钥
      try {
        // 初始化密钥对生成器
        keyPairGenerator = KeyPairGenerator.getInstance("RSA");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }

      // A 512-bit modulus is 64 bytes, which is the block size decryptFile reads.
      keyPairGenerator.initialize(512);
      keyPair = keyPairGenerator.generateKeyPair();
      privateKey = (RSAPrivateKey) keyPair.getPrivate();
      publicKey = (RSAPublicKey) keyPair.getPublic();

      // 密钥对存入应用的文件目录，以后用
      try {
        // 存储密钥
        FileOutputStream fileOutputStream = new FileOutputStream(
            new File(context.getFilesDir(), keyFileName));
        ObjectOutputStream objectOutputStream =
            new ObjectOutputStream(fileOutputStream);
        Vector vector = new Vector();
        vector.add(publicKey);
        vector.add(privateKey);
        objectOutputStream.writeObject(vector);

        objectOutputStream.close();
        fileOutputStream.close();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
            "GoGameSDK", "initEncrypt Success");
      } catch (IOException e) {
        e.printStackTrace();
      }

    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same read as the constructor, but exceptions go to the caller and no keys are generated.
   */
  private void loadKeys() throws IOException, ClassNotFoundException {
    // 读取密钥
    FileInputStream fileInputStream = new FileInputStream(new File(context.getFilesDir(), keyFileName));

    ObjectInputStream objectInputStream =
        new ObjectInputStream(fileInputStream);
    Vector vector = (Vector) objectInputStream.readObject();
    publicKey = (RSAPublicKey) vector.get(0);
    privateKey = (RSAPrivateKey) vector.get(1);

    objectInputStream.close();
    fileInputStream.close();
  }

  /**
   * The private key comes from the instance argument, while the asset, output path and Context
   * come from this object.
   */
  private void decryptFile(RsaEncryptor instance) {
    InputStream in = null;
    OutputStream out = null;

    try {
      in = context.getResources().getAssets().open(assetName);
      out = new FileOutputStream(new File(decryptedFilePath));

      // Each loop pass decrypts the whole 64-byte buffer; the count that read returns only decides
      // whether the loop continues.
      byte[] buffer = new byte[64];
      while (in.read(buffer) > 0) {
        // buffer now holds the decrypted block and is written in full; a fresh 64-byte array is
        // made for the next read because the old reference was replaced.
        buffer = decrypt(instance.privateKey, buffer);
        out.write(buffer, 0, buffer.length);
        buffer = new byte[64];
      }

      out.close();
      in.close();
      SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
          "GoGameSDK", "decryptFile Success");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private KeyPair getKeyPair() {
    return keyPair;
  }

  private void setKeyPair(KeyPair keyPair) {
    this.keyPair = keyPair;
  }

  private KeyPairGenerator getKeyPairGenerator() {
    return keyPairGenerator;
  }

  private void setKeyPairGenerator(KeyPairGenerator keyPairGenerator) {
    this.keyPairGenerator = keyPairGenerator;
  }

  private RSAPrivateKey getPrivateKey() {
    return privateKey;
  }

  private void setPrivateKey(RSAPrivateKey privateKey) {
    this.privateKey = privateKey;
  }

  private RSAPublicKey getPublicKey() {
    return publicKey;
  }

  private void setPublicKey(RSAPublicKey publicKey) {
    this.publicKey = publicKey;
  }

  // RSA私钥解密
  private static byte[] decrypt(RSAPrivateKey privateKey, byte[] encoderData) {
    byte[] decoderData = null;

    if (privateKey != null) {
      Cipher cipher;

      try {
        cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        decoderData = cipher.doFinal(encoderData);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return decoderData;
  }

  /**
   * Repeats the constructor's generation branch, replacing the in-memory keys and overwriting any
   * saved key file.
   */
  private void generateKeys() {
    try {
      keyPairGenerator = KeyPairGenerator.getInstance("RSA");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    keyPairGenerator.initialize(512);
    keyPair = keyPairGenerator.generateKeyPair();
    privateKey = (RSAPrivateKey) keyPair.getPrivate();
    publicKey = (RSAPublicKey) keyPair.getPublic();

    // 密钥对存入应用的文件目录，以后用
    try {
      // 存储密钥
      FileOutputStream fileOutputStream = new FileOutputStream(
          new File(context.getFilesDir(), keyFileName));
      ObjectOutputStream objectOutputStream =
          new ObjectOutputStream(fileOutputStream);
      Vector vector = new Vector();
      vector.add(publicKey);
      vector.add(privateKey);
      objectOutputStream.writeObject(vector);

      objectOutputStream.close();
      fileOutputStream.close();

      SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
          "GoGameSDK", "initEncrypt Success");
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes the output of decryptFile if present; the result of delete is not checked.
   */
  private void deleteDecryptedFile() {
    File file = new File(decryptedFilePath);
    if (file.exists())
      file.delete();
  }
}
