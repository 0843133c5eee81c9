package gmkt.inc.android.common.network.download.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>title         : ImageSaveDiskManager 클래스</p>
 * <p>description   : 이미지 저장 디스크 관리 클래스</p>
 */
public enum ImageSaveDiskManager 
{
	/** 싱글톤 객체 생성 */
	INSTANCE;
	
	/** 
	 * 이미지 save 루트 디렉토리명
	 */
	public static final String OFFLINE_IMG_SAVE_DIRECTORY = "OfflineImageSave";
	
	/** 기본 이미지 저장 구분 키명 */
	public static final String DEFAULT_MAIN_KEY_FOR_CACHE_IMAGE = "ImageDownloader";

	/** ImageSaveLock객체 */ 
	private final Object mImageSaveLock = new Object();
		
	
	/** 
	 * <pre>
	 * 이미지 불러오기 
	 * </pre>
	 * @param context Context
	 * @param saveImageRootFolderName saveImageRootFolderName 문자열명
	 * @param url Url
	 * @return
	 */
	public Bitmap loadImage(Context context, String saveImageRootFolderName, String url)
	{	
		// 비트맵
		Bitmap bitmap = null;
		
		// 이미지 저장 디스크 존재하는 경우
		if (existSaveImageDisk(context, saveImageRootFolderName, url)) 
		{
			// 이미지 저장 비트맵 가져오기
			bitmap = getSaveImageBitmap(context, saveImageRootFolderName, url);
		}
		// 이미지 저장 디스크 존재하지 않는 경우
		else 
		{
			// 이미지 서버에서 다운로드 하여 저장
			saveServerImageDisk(context, saveImageRootFolderName, url);
		}
		
		// 비트맵 반환 
		return bitmap;
	}
	
	/**
	 * <pre>
	 * 해쉬 디스크 key
	 * </pre>
	 * @param key key
	 * @return
	 */
	private String hashKeyForDisk(String key) 
	{
		// 캐시 키
        String cacheKey;
        
        // Every path is derived from the MD5 of the URL, so one URL always maps to the same file
        // and the name carries no slash or other character that is illegal in a path.
        try 
        {
        	// 디스크 Key 해쉬 알고리즘 
            final MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so a URL with non-ASCII characters
            // could hash differently on devices with a different default.
            msgDigest.update(key.getBytes());
            // MD5 gives 16 bytes, so the key is always 32 hex characters.
            cacheKey = bytesToHexString(msgDigest.digest());
        } 
        catch (NoSuchAlgorithmException e) 
        {
            // This fallback is only reached if MD5 is unavailable; String.hashCode can collide and
            // can be negative, giving names such as "-12345".
            cacheKey = String.valueOf(key.hashCode());
        }
        // 캐시 키 반환
        return cacheKey;
    }

    /** 
     * <pre>
     * 바이트 헥스 문자열
     * </pre>
     * @param bytes bytes
     * @return
     */
    private String bytesToHexString(byte[] bytes) 
    {
        // Each byte becomes exactly two lowercase hex digits, e.g. 0x0A gives "0a" and -1 gives
        // "ff".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) 
        {
            // Masking with 0xFF drops the sign extension; without it a byte such as -1 would print
            // as "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // toHexString omits the leading zero, so values below 0x10 are padded by hand to keep
            // the key a fixed length.
            if (hex.length() == 1) 
            {
                builder.append('0');
            }
            builder.append(hex);
        }

        // 헥스 문자열 반환 
        return builder.toString();
    }
	
	/** 
	 * <pre>
	 * 새로운 디렉토리 생성
	 * </pre>
	 * @param context Context
	 * @param newDir 새로운 디렉토리 
	 */
	private void createNewDir(Context context, String newDir) 
	{
    	// 루트 폴더 가져오기 
    	File rootFolder = getImageSaveRootFolder(context);

    	// 일반 파일 객체 
    	File folderFile = new File(rootFolder, newDir);
    	
    	// 폴더 없다면 폴더 생성
    	if(false == folderFile.exists())
    	{
    		// 폴더 생성
    		folderFile.mkdir(); 
    	}
    }
	
	/** 
	 * <pre>
	 * 이미지 저장된 비트맵 가져오기
	 * </pre>
	 * @param context Context
	 * @param saveImageRootFolderName saveImageRootFolderName 문자열명
	 * @param url Url
	 * @return
	 */
	private Bitmap getSaveImageBitmap(Context context, String saveImageRootFolderName, String url)
	{
		// 해쉬키 디스크 (uniqueName) 
		String hashKeyDisk = hashKeyForDisk(url);
		
		// 읽기 파일 이름: 저장타입/캐쉬키
		String readFileName = String.format("%s/%s", saveImageRootFolderName, hashKeyDisk);
		
		// 비트맵
		Bitmap rslBitmap = null;
		
		// 이미지 파일 저장 Lock
		synchronized (mImageSaveLock) 
		{
			// 루트 폴더 가져오기 
			File rootFolder = getImageSaveRootFolder(context);
			
			// 일반 파일 객체 
			File readFile = new File(rootFolder, readFileName);
			
			// 비트맵 생성
			rslBitmap = BitmapFactory.decodeFile(readFile.getAbsolutePath());
		}
		// 비트맵 반환
		return rslBitmap;
	}
	
	/** 
	 * <pre>
	 * 이미지 저장 디스크 저장하기 
	 * </pre>
	 * @param context Context
	 * @param saveImageRootFolderName saveImageRootFolderName 문자열명
	 * @param url Url
	 */
	private void saveServerImageDisk(final Context context, String saveImageRootFolderName, final String url)
	{
		// 해쉬 Key 디스크
		String hashKeyDisk = hashKeyForDisk(url);
		
		// 저장 경로 및 파일 이름개체 
		final String saveFileName = String.format("%s/%s", saveImageRootFolderName, hashKeyDisk);
		
		// 파일 저장 폴더가 없으면 생성 
		createNewDir(context, saveImageRootFolderName);
		
		// 스레드 시작 (이미지 저장작업)
		new Thread(new Runnable() {
			
			// The download runs off the caller's thread and loadImage has already returned null,
			// so the first request for a URL always misses and a later call reads the file.
			@Override
			public void run() 
			{
				//  이미지 파일 저장 Lock
				synchronized (mImageSaveLock) 
				{
					// 루트 폴더 가져오기 
					File rootFolder = getImageSaveRootFolder(context);
					
					// 일반 파일 객체 
					File writeFile = new File(rootFolder, saveFileName);
					
					// 버퍼크기 설정
					byte[] dataBuffer = new byte[8192];
					// Holding mImageSaveLock for the whole download blocks every other read,
					// exists check and delete until the network transfer ends.
					int readSize = 0;
					
					// Opening the output before the transfer completes means a partial file is
					// left if the stream fails midway; existSaveImageDisk would then report it as
					// saved.
					try
					{
						// URL 타입으로 생성
						URL url_obj = new URL(url);
						
						// 인풋 스트림 받기 --> 로컬디스크에 저장
						InputStream is = url_obj.openStream();
					    // The input streams are not closed on any path, and the output is not
					    // closed when a write throws.
					    BufferedInputStream bis  = new BufferedInputStream(is);
					    
					    // 파일 아웃풋 스트림
					    FileOutputStream fo  = new FileOutputStream(writeFile);
					    
					    // 파일 다운로드 처리
					    while(0 <= (readSize = bis.read(dataBuffer)))
					    {
					    	// 스트림 쓰기
					    	fo.write(dataBuffer, 0, readSize);
					    }
					    
					    // 플러쉬
					    fo.flush();
					  
					    // 아웃풋 닫기 
					    fo.close();
						
					} 
					// 잘못된 URL 주소
					catch (MalformedURLException e)
					{
						// Every failure is only logged; the caller gets no signal and the next
						// loadImage simply tries the download again if no file exists.
						e.printStackTrace();
					} 
					// 파일 찾을수 없는 경우 
					catch (FileNotFoundException e)
					{
						// Thrown when the output file cannot be created, for example if the folder
						// from createNewDir is missing, or when the server answers with not found.
						e.printStackTrace();
					} 
					// 파일 IO 예외
					catch (IOException e)
					{
						// An IOException during the transfer leaves whatever was already written
						// on disk.
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/** 
	 * <pre>
	 * 이미지 저장 루트 폴더
	 * </pre>
	 * @param context Context
	 * @return
	 */
	private File getImageSaveRootFolder(Context context) 
	{
		// 외부 저장소 디렉토리 객체 구하기
		File externalFilesDir = context.getExternalFilesDir(OFFLINE_IMG_SAVE_DIRECTORY);
		
		// 외부 저장소 디렉토리 객체가 NULL 이면
        if (externalFilesDir == null) 
        {
        	// 내부 저장소 디렉토리 객체 구하기 
        	externalFilesDir = context.getFilesDir();
        }

        // 저장소가 존재하지 않으면 NULL 유지
        if (externalFilesDir == null) 
        {
        	// This assignment has no effect; a null root is returned as is, and new File(null,
        	// name) then resolves the name against the working directory.
        	externalFilesDir = null;
        }

        // 결과물 반환
        return externalFilesDir;
    }
	
	/** 
	 * <pre>
	 * 이미지 저장 디스크 존재여부
	 * </pre>
	 * @param context Context
	 * @param saveImageRootFolderName saveImageRootFolderName
	 * @param url Url
	 * @return
	 */
	private boolean existSaveImageDisk(Context context, String saveImageRootFolderName, String url) 
	{
		// 해쉬 Key 디스크
		String hashKeyDisk = hashKeyForDisk(url);
		
		// 저장 메인키 및 파일 이름개체 
		String saveFileName = String.format("%s/%s", saveImageRootFolderName, hashKeyDisk);
		
		// 존재 여부 플래그 
		boolean existFlag = false;
		
		// 이미지 파일 저장 Lock
		synchronized (mImageSaveLock) 
		{
			// 루트 폴더 가져오기 
			File rootFolder = getImageSaveRootFolder(context);
			// 일반 파일 객체 
			File saveImageFile = new File(rootFolder, saveFileName);
			
			// 이미지 존재하는 경우 
			if(true == saveImageFile.exists())
			{
				// 존재 플래그 ON
				existFlag = true; 
			}
	    }
		
		// 존재 결과 반환
		return existFlag;
    }
	
	
	/** 
	 * <pre>
	 * 캐시 디스크 파일 삭제
	 * </pre>
	 * @param context Context
	 * @param mainKey 키 
	 * @param url URL 문자열
	 */
	public void deleteCacheDiskFile(Context context, String mainKey, String url) 
	{
		// 해쉬 키
		String hashKey = hashKeyForDisk(url);
		
		// 삭제키
		String deleteKey = TextUtils.isEmpty(mainKey) ? ImageSaveDiskManager.DEFAULT_MAIN_KEY_FOR_CACHE_IMAGE : mainKey;
		
		// 삭제할 파일 이름
		final String deleteFileName = String.format("%s/%s", deleteKey, hashKey);
		
		// 캐시 디스크 파일 삭제 스레드
		new Thread(new Runnable() {

			// Deletion runs asynchronously, so the file may still exist when deleteCacheDiskFile
			// returns; directories under the same name are left untouched.
			@Override
			public void run()
			{
				//  이미지 파일 저장 Lock
				synchronized (mImageSaveLock) 
				{
					// 루트 폴더 가져오기 
					File rootFolder = getImageSaveRootFolder(context);
					
					// 일반 파일 객체 
					File deleteFile = new File(rootFolder, deleteFileName);
					
					// 삭제할 파일이 있다면..
					if(true == deleteFile.exists())
					{
						// 폴더가 아니라면 삭제 처리
						if(false == deleteFile.isDirectory())
						{
							// 파일 삭제 
							deleteFile.delete();
						}
					}
				}
			}
			
		}).start();
	}

	/**
	 * <pre>
	 * 캐시 디스크 폴더 삭제 
	 * </pre>
	 * @param deleteFile 삭제할 파일 객체 
	 */
	private void deleteCacheDiskFolder(File deleteFile) 
	{
		// 캐시 디스크 폴더 삭제 스레드
		new Thread(new Runnable() {

			// Each nested folder starts its own thread, which waits on the lock held here; the
			// parent's final delete therefore runs before the children are removed and fails on a
			// non-empty folder.
			@Override
			public void run()
			{
				//  이미지 파일 저장 Lock
				synchronized (mImageSaveLock) 
				{
					// 파일 리스트
					File[] childFileList = deleteFile.listFiles();
							
					// 파일 반복문 처리
					for(File childfile : childFileList)
					{
						// 하위 디렉토리가 있다면..
						if(true == childfile.isDirectory())
						{
							// 재귀방식으로 호출
							deleteCacheDiskFolder(childfile);
						}
						else
						{
							// 파일 삭제
							childfile.delete();
						}
					}
					// Root폴더 삭제
					deleteFile.delete();
				}
			}
			
		}).start();
	}
	
	/** 
	 * <pre>
	 * 메인 키에 대한 폴더 내부 모든 디스크 캐시 삭제
	 * </pre>
	 * @param context Context
	 * @param mainKey 메인 키 
	 */
	public void deleteCacheDiskFolder(Context context, String mainKey)
	{
		// 삭제할 폴더 이름
		final String deleteFileName = mainKey;
		
		// 루트 폴더 가져오기 
		File rootFolder = getImageSaveRootFolder(context);
		
		// 일반 파일 객체 
		File deleteFile = new File(rootFolder, deleteFileName);
		
		// 폴더 존재하는 경우 
		if(true == deleteFile.exists())
		{
			// 폴더 삭제
			deleteCacheDiskFolder(deleteFile);
		}
	}

	/** 
	 * <pre>
	 * 모든 캐시 디스크 삭제
	 * </pre>
	 * @param deleteFile 삭제할 파일 
	 */
	private void deleteAllCacheDisk(File deleteFile) 
	{
		// 캐시 디스크 전체 삭제 스레드
		new Thread(new Runnable() 
		{
			// listFiles returns null for a missing root or on an I/O error, which would throw in
			// the loop; recursion behaves like deleteCacheDiskFolder, one thread per subfolder.
			@Override
			public void run()
			{
				//  이미지 파일 저장 Lock
				synchronized (mImageSaveLock) 
				{
					// 파일 리스트
					File[] childFileList = deleteFile.listFiles();
							
					// 파일 반복문 처리
					for(File childfile : childFileList)
					{
						// 하위 디렉토리가 있다면..
						if(true == childfile.isDirectory())
						{
							// 재귀방식으로 호출
							deleteAllCacheDisk(childfile);
						}
						else
						{
							// 파일 삭제
							childfile.delete();
						}
					}
					// Root폴더 삭제
					deleteFile.delete();
				}
			}
			
		}).start();		
	}

	/** 
	 * <pre>
	 * 이미지 디스크 캐시 전부 삭제
	 * </pre>
	 * @param context Context
	 */
	public void deleteAllCacheDisk(Context context) 
	{
		// 루트 폴더 가져오기 
		File rootFile = getImageSaveRootFolder(context);
		
		// 모든 캐시 디스크 삭제 호출
		deleteAllCacheDisk(rootFile);
	}
}
