/*
 * Encodes text as a QR code and scales its modules by one whole factor into a BitMatrix at least
 * as big as requested. The code plus a quiet zone on each side sets the minimum size, and the
 * modules are centered in whatever space remains.
 */
package barcode.qrcode;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public final class QrCodeWriter implements Writer 
{
	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException 
	{
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException 
	{
		ErrorCorrectionLevel errorCorrectionLevel;
	    int quietZone;
	    
	    
		// Null contents throw NullPointerException here. Zero width or height passes the checks
		// below and yields the minimum size.
		if (contents.isEmpty()) 
		{
			throw new IllegalArgumentException("Found empty contents");
		}

		if (format != BarcodeFormat.QR_CODE) 
		{
			throw new IllegalArgumentException("Can only encode QR_CODE, but got "+ format);
		}

		if (width < 0 || height < 0) 
		{
			throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +height);
		}

		errorCorrectionLevel = ErrorCorrectionLevel.L;
		quietZone = 4;
		if (hints != null) 
		{
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) 
			{
				// The hint text must match an ErrorCorrectionLevel constant name exactly,
				// otherwise valueOf throws.
				errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
			}

			if (hints.containsKey(EncodeHintType.MARGIN)) 
			{
				quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
			}
		}
		
		ByteMatrix input;
		int qrWidth;
		int qrHeight;
		int outputWidth;
		int outputHeight;
		int multiple;
		int leftPadding;
		int topPadding;
		BitMatrix output;
		int inputY;
		int outputY;
		int inputX;
		int outputX;		
		
		// The full hints map, possibly null, also goes to Encoder.encode, so other hints reach the
		// encoder.
		input = Encoder.encode(contents, errorCorrectionLevel, hints).getMatrix();
		if (input == null) 
		{
			throw new IllegalStateException();
		}
		qrWidth = input.getWidth();
		qrHeight = input.getHeight();
		outputWidth = Math.max(width, qrWidth + 2*quietZone);
		outputHeight = Math.max(height, qrHeight + 2*quietZone);
		// Example: a 21-module code with quiet zone 4 needs 29. At 200 by 200 the multiple is
		// 200/29 = 6, and the padding is (200 - 126)/2 = 37 on the left and top, which covers the
		// quiet zone.
		multiple = Math.min(outputWidth/(qrWidth + 2*quietZone),outputHeight/(qrHeight + 2*quietZone));

		leftPadding = (outputWidth - (qrWidth*multiple))/2;
		topPadding  = (outputHeight - (qrHeight*multiple))/2;
		output = new BitMatrix(outputWidth, outputHeight);

		for (inputY = 0, outputY = topPadding; inputY < qrHeight; inputY++, outputY += multiple) 
		{
			for (inputX = 0, outputX = leftPadding; inputX < qrWidth; inputX++, outputX += multiple) 
			{
				if (input.get(inputX, inputY)==1) 
				{
					// Each dark module fills a multiple-by-multiple block.
					output.setRegion(outputX,outputY,multiple,multiple);
				}
			}
		}
		return output;
	}
}
