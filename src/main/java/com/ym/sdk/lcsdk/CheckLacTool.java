package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.InputStream;

/**
 * Looks up the current cell's area code in the asset table. It returns 1 when found, 0 when not
 * found, and -1 when there is no usable location or on any error.
 */
public class CheckLacTool {
	private static byte[] readByte = null;
	public static int  isGoodLac(Activity act, int operator) {
		TelephonyManager mTelephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			try {
				int lac = 0;
				
				CellLocation cellLocation = mTelephonyManager.getCellLocation();
				if (cellLocation instanceof GsmCellLocation) {
					GsmCellLocation gsmCellLocation = (GsmCellLocation) mTelephonyManager.getCellLocation();
					if (gsmCellLocation == null) {
						Log.d("CellLac", "location null ");
						return -1;
					}
					lac = gsmCellLocation.getLac();
				}
				else if (cellLocation instanceof CdmaCellLocation) {
					// On CDMA the system ID stands in for the LAC.
					CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) mTelephonyManager.getCellLocation();
					lac = cdmaCellLocation.getSystemId();
				}
				
				// A table record can never match a lac below 1.
				if(lac < 1) {
					Log.d("CellLac", "lac not  found ");
					return -1;
				}
				
				boolean found = false;
				// The table is read once and then kept in a static for the rest of the process.
				if(readByte == null) {
					byte[] table = new byte[29580];
					InputStream inputStream = act.getResources().getAssets().open("d_cell.png");
					int pos = 0;
					int offset = 0;
					// The loop ends at EOF or when the buffer is full. Any unfilled tail stays
					// zero, so those records hold lac 0 and never match.
					while ((pos = inputStream.read(table, offset, table.length-offset)) > 0) {
						offset += pos;
					}
					inputStream.close();
					readByte = table;
				}
				// mnc has only 2 bits (0..3), so only operator values 1..4 can ever match.
				int workmnc = operator-1;
				// 每条记录3字节：首字节高2位为mnc，其余22位为lac
				for (int i = 0; i < readByte.length / 3; i++) {
					// Example: bytes C1 02 03 give mnc 3 and lac 1*65536 + 2*256 + 3 = 66051.
					int recordLac = (readByte[i * 3] & 63) * 65536 + (readByte[i * 3 + 1] & 255) * 256 + (readByte[i * 3 + 2] & 255);
					int mnc = (readByte[i * 3] & 255) >> 6;
					if (recordLac == lac && mnc == workmnc) {
						found = true;
						Log.d("CellLac", "found " + lac + " mnc " + mnc);
						break;
					}
				}
				if(found) {
					return 1;
				}
				else {
					Log.d("CellLac", "not found lac " + lac);
					return 0;
				}
		
				
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return -1;
	}
}
