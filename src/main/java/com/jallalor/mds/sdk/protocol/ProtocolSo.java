/*
 * Prepares a native protocol library file and hands it to ProtocolJNI. loadSo picks a directory
 * and file name from the VCI configuration. If that file is missing, it reads a .txt file from the
 * same directory and passes the bytes and the target path to Rsaencrype.DecryptFile. load then
 * calls FileUtil.assetToFile, re-registers the JNI callback with the Bluetooth service and a path
 * under the app files directory, and deletes that copy. One shared instance keeps the chosen
 * directory and name between these calls.
 */
package com.jallalor.mds.sdk.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.Rsaencrype;
import com.jallalor.mds.sdk.xml.model.VCICfg;

import java.io.File;
import java.io.IOException;

public class ProtocolSo
{
	private final String TAG = ProtocolSo.class.getSimpleName();
	private static ProtocolSo mInstance = null;
	private Context mContext;
	private BluetoothService mBluetoothService;
	private String mSoDir;
	private String mSoName = "libprotocol.so";

	private ProtocolSo(Context objContext, BluetoothService objBluetoothService)
	{
		mContext = objContext;
		mBluetoothService = objBluetoothService;
	}

	public static ProtocolSo getInstance(Context objContext,
			BluetoothService objBluetoothService)
	{
		// Only the first call's Context and BluetoothService are kept; arguments to later calls
		// are ignored.
		if (mInstance == null)
		{
			mInstance = new ProtocolSo(objContext, objBluetoothService);
		}
		return mInstance;
	}

    /**
     * Same steps as the three-argument overload, except that the configured path is appended
     * directly to Config.BrandPath with no separator added.
     */
    @Deprecated
	public boolean loadSo(VCICfg objVciCfg, String activatePath)
	{
		byte[] data;
		if (TextUtils.isEmpty(objVciCfg.getProtocolSoPath()))
		{
			mSoDir = activatePath;
			mSoName = "libprotocol.so";
		} else
		{
			mSoDir = Config.BrandPath + objVciCfg.getProtocolSoPath();
			mSoName = objVciCfg.getProtocolSoName() + ".so";
		}
		File file = new File(mSoDir, mSoName);
		if (!file.exists())
		{
			if (TextUtils.isEmpty(objVciCfg.getProtocolSoPath()))
			{
				data = ImportDataFile.readFromFileByte(mSoDir, "so.txt");
			} else
			{
				data = ImportDataFile.readFromFileByte(mSoDir,
						objVciCfg.getProtocolSoName() + ".txt");
			}
			Rsaencrype.DecryptFile(Config.SECRETKEY, mSoDir + File.separator
					+ mSoName, data);
		}

		boolean bResult = load();
		if (DebugState.getInstance().isEncrypted())
		{
			file.delete();
		}

		return bResult;
	}

	/**
	 * loadSo 加载so文件
	 */
	public boolean loadSo(VCICfg objVciCfg, String diagnosisProgramPath, String activatePath)
	{
		byte[] data;
		if (TextUtils.isEmpty(objVciCfg.getProtocolSoPath()))
		{
			mSoDir = activatePath;
			// The default name is set again because this shared instance may still hold a
			// configured name from an earlier call.
			mSoName = "libprotocol.so";
		} else
		{
			mSoDir = diagnosisProgramPath + File.separator + objVciCfg.getProtocolSoPath();
			mSoName = objVciCfg.getProtocolSoName() + ".so";
		}
		File file = new File(mSoDir, mSoName);
		if (!file.exists())
		{
			if (TextUtils.isEmpty(objVciCfg.getProtocolSoPath()))
			{
				data = ImportDataFile.readFromFileByte(mSoDir, "so.txt");
			} else
			{
				data = ImportDataFile.readFromFileByte(mSoDir,
                        objVciCfg.getProtocolSoName() + ".txt");
			}
			// The target path is mSoDir/mSoName, the same file that load checks next.
			Rsaencrype.DecryptFile(Config.SECRETKEY, mSoDir + File.separator
					+ mSoName, data);
		}

		boolean bResult = load();
		if (DebugState.getInstance().isEncrypted())
		{
			// In encrypted mode the library file in mSoDir is deleted after load, whether or not
			// load succeeded.
			file.delete();
		}

		return bResult;
	}
	
	private boolean load()
	{
		boolean bResult = false;
		// jni加载so
		File objFile = new File(mSoDir, mSoName);
		if (objFile != null && objFile.exists())
		{
			try
			{
				FileUtil.assetToFile(mContext, mSoName, objFile);
			} catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
				// Any failure in assetToFile returns false and skips registration.
				return bResult;
			} catch (IOException e)
			{
				e.printStackTrace();
				return bResult;
			}
		} else
		{
			return bResult;
		}
		// The old callback is unregistered before the new one is registered. The files-directory
		// copy is deleted only after registerCallBack returns, since the registration is given
		// that path.
		ProtocolJNI.unRegister();
		ProtocolJNI.registerCallBack(mBluetoothService, mContext.getFilesDir()
				+ File.separator + mSoName);
		deleteSoFile();
		bResult = true;
		return bResult;
	}

	public void deleteSoFile()
	{
		FileUtil.deleteFile(mContext.getFilesDir() + File.separator + mSoName);
	}
}
