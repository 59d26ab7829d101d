/*
 * Runs a camera barcode scan screen: the fragment asks CameraX for its provider without blocking,
 * binds a continuous-autofocus preview and an image analysis use case to its own lifecycle, and
 * passes each analysis frame to an ML Kit scanner on the main executor. Each decoded value is
 * trimmed into a serial string according to the launch argument. An accepted result is posted once
 * on the "eventScan" LiveEventBus channel, the device vibrates and the host activity finishes.
 * hasScanResult stops any later frame or barcode from posting a second time, and onDestroyView
 * unbinds the camera and closes the scanner.
 */
package com.zenlator.pda.fragment.setting

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgScanV2Binding
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.utils.LogUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

class ScanFragmentV2 : BaseFragment() {

    private lateinit var cameraProvider: ProcessCameraProvider // 相机提供者实例，用于管理摄像头生命周期
    private var imageAnalysis: ImageAnalysis? = null  // 图像分析用例，用于处理摄像头捕获的图像
    private var preview: Preview? = null  // 预览用例，用于显示摄像头捕获的图像
    private var camera: Camera? = null // 相机控制实例
    private var barcodeScanner: BarcodeScanner? = null // 条形码扫描器实例
    private var fromType = 0  //跳转来源类型
    private var fromCgmsPair = false   //是否来自cgms配对

    /**
     * Set to true right after the first post; processImage reads it on entry and again for each
     * barcode. The analyzer and the Task listeners both run on the main thread, so reads and
     * writes do not race.
     */
    var hasScanResult = false //是否已经返回扫描结果,解决一次扫描二返回的问题


    // ViewBinding 实例，用于绑定布局中的控件
    private var _binding: FrgScanV2Binding? = null


    /**
     * Non-null accessor that throws if it is read before onViewCreated has assigned _binding.
     */
    private val binding get() = _binding!!


    override fun getLayoutResId(): Int {
        return R.layout.frg_scan_v2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 绑定布局文件到 ViewBinding 对象
        _binding = FrgScanV2Binding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
    }

    override fun initData() {

        // 获取从传递请求的类型
        fromType = arguments?.getInt(INTENT_FROM_VALUE) ?: 0
        // Reads the same argument as fromType, so pairing mode means exactly fromType == 1; with
        // no arguments both stay 0 and false.
        fromCgmsPair = arguments?.getInt(INTENT_FROM_VALUE) == 1
        LogUtils.data("是否来自CGMS配对页面:" + fromCgmsPair)


        // 获取预览视图
        val previewView: PreviewView = binding.previewView
        // Camera setup is asynchronous, so nothing is bound when initData returns.
        setUpCamera(previewView)
    }

    private fun setUpCamera(previewView: PreviewView) {
        // 获取 CameraProvider 实例  获取相机管理实例，用于管理摄像头生命周期
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // 添加监听器回调，当 CameraProvider 准备好时执行
        cameraProviderFuture.addListener({
            // The listener runs on the main executor after the future completes, so get() returns
            // at once; if it throws, the error is logged and no camera is bound.
            try {
                // 获取 CameraProvider 实例
                cameraProvider = cameraProviderFuture.get()
                bindPreview(cameraProvider, binding.previewView) // 绑定预览
            } catch (e: Exception) {
                // 处理异常
                LogUtils.error("存在可用相机 error")
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(requireContext())) // 使用主线程执行器
    }

    /**
     * unbindAll comes first so that a second call replaces the use cases instead of binding them
     * again on top of the old ones.
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {

        // 解绑所有之前绑定的用例
        cameraProvider.unbindAll()

        // 预览
        val builder = Preview.Builder()


        // Camera2Interop adds the Camera2 CONTROL_AF_MODE key to the preview's capture requests,
        // so the lens keeps refocusing while the user aims at a code.
        val extender = Camera2Interop.Extender(builder)
        extender.setCaptureRequestOption(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
        )
        preview = builder.build()

// 配置图像分析用例
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(android.util.Size(1280, 720)) // 设置分辨率
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST) // 设置背压策略，只保留最新图像
            .build()

// 选择后置摄像头
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

// 绑定预览和图像分析用例到生命周期
        camera = cameraProvider.bindToLifecycle(
            this, cameraSelector, preview!!, imageAnalysis!!
        )

// 获取相机控制实例
        val cameraControl = camera!!.cameraControl
        setupContinuousFocusWithMetering(cameraControl, binding.previewView)

// 设置预览用例的表面提供者
        preview?.setSurfaceProvider(binding.previewView.surfaceProvider)


// 获取主线程执行器
        val executor = ContextCompat.getMainExecutor(requireContext())

// 配置条形码扫描器选项
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS) // 设置支持的条形码格式为所有格式
            .enableAllPotentialBarcodes() // 启用所有潜在条形码的识别
            .build()

// 获取条形码扫描器实例
        val scanner = BarcodeScanning.getClient(options)
        // Any scanner from an earlier bind is closed before the field takes the new client, so
        // only one client stays open.
        barcodeScanner?.close()
        barcodeScanner = scanner


// 设置图像分析回调，处理摄像头捕获的图像
        imageAnalysis?.setAnalyzer(executor) { imageProxy ->
            processImage(scanner, imageProxy) // 处理图像
        }

    }

    /**
     * Builds one metering point at the centre of the preview, using the view's width and height at
     * the time of the call, and asks for autofocus there. After the two-second auto-cancel the
     * camera returns to its own focus mode.
     */
    private fun setupContinuousFocusWithMetering(
        cameraControl: CameraControl,
        previewView: PreviewView
    ) {

        // 创建一个基于表面的测光点工厂，传入预览视图的宽度和高度
        val factory = SurfaceOrientedMeteringPointFactory(
            binding.previewView.width.toFloat(),
            binding.previewView.height.toFloat()
        )

        // 创建一个在预览视图中心的测光点
        val point = factory.createPoint(
            binding.previewView.width / 2f,
            binding.previewView.height / 2f
        )


        // 构建一个自动对焦动作
        val action = FocusMeteringAction.Builder(point)
            .addPoint(
                point,
                FocusMeteringAction.FLAG_AF // 自动对焦
            )
            .setAutoCancelDuration(2, TimeUnit.SECONDS) // 设置动作的自动取消时间为2秒
            .build()


        // 启动相机的对焦和测光功能
        cameraControl.startFocusAndMetering(action)
    }

    /**
     * imageProxy is closed in the success or failure listener, or at once when the frame is
     * skipped. Under
     * STRATEGY_KEEP_ONLY_LATEST the analyzer gets no new frame until the current one is closed.
     */
    private fun processImage(scanner: BarcodeScanner, imageProxy: ImageProxy) {
        // Once a result is sent, frames are closed and dropped at once; closing still matters
        // because the analyzer gets no new frame until this one is closed.
        if (hasScanResult) {
            imageProxy.close()
            return
        }

        // 从图像代理中获取媒体图像
        val mediaImage = imageProxy.image

        // A proxy without a media image is closed and skipped, so the next frame can arrive.
        if (mediaImage != null) {
            // 从媒体图像创建输入图像对象，传入旋转角度
            val image = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees // 使用摄像头提供的旋转角度
            )

            // 处理输入图像以识别条形码
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    // 成功识别条形码后的处理
                    for (barcode in barcodes) {
                        // Stops work on the remaining barcodes of this frame once one of them has
                        // been posted.
                        if (hasScanResult) break
                        // 遍历所有识别到的条形码
                        LogUtils.data("扫描到的条形码: " + barcode.displayValue)
                        if (!TextUtils.isEmpty(barcode.displayValue)) {
                            // 获取条形码的显示值 处理不同条件下的字符串截取
                            var deviceSn = barcode.displayValue!!
                            // Chooses the serial. If fromType is 2 the raw value is kept, a
                            // 6-character value is kept, and in pairing mode a 10-character value
                            // is kept. Any other value longer than 6 is passed to getSnString in
                            // pairing mode; outside pairing mode only its last 6 characters are
                            // kept, in upper case, so "abc123xyz789" becomes "XYZ789". Values
                            // shorter than 6 become "".
                            deviceSn = if (fromType == 2 || deviceSn.length == 6 || fromCgmsPair && deviceSn.length == 10) {
                                deviceSn
                            } else if (deviceSn.length > 6) {
                                // Reached in pairing mode only with lengths other than 6 and 10,
                                // so the value is always passed to getSnString here.
                                if (fromCgmsPair) {
                                    LogUtils.data("扫描结果0：" + deviceSn.length)
                                    if (deviceSn.length == 10) {
                                        deviceSn
                                    } else {
                                        getSnString(deviceSn)
                                    }.apply {
                                        LogUtils.data("扫描结果：${this}")
                                    }

                                } else {
                                    deviceSn.subSequence(deviceSn.length - 6, deviceSn.length)
                                        .toString().uppercase(Locale.getDefault())
                                }
                            } else {
                                ""
                            }
                            // Only a 6- or 10-character serial is posted, or any non-empty value
                            // when fromType is 2; an empty result from getSnString is ignored and
                            // scanning goes on.
                            LogUtils.data("sn : " + deviceSn + " ,fromType:" + fromType)
                            //返回
                            if (fromType == 2 || deviceSn.length == 6 || deviceSn.length == 10) {
                                // 发布扫描结果到 LiveEventBus
                                LiveEventBus.get("eventScan", String::class.java).post(deviceSn)
                                // Set in the same listener call as the post, so the check at the
                                // top of the loop skips the other barcodes in this frame.
                                hasScanResult = true
                                // 震动
                                (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)?.vibrate(
                                    50
                                )
                                // Finishing the activity ends the scan; the proxy is still closed
                                // after the loop.
                                requireActivity().finish()
                            }
                        }
                    }
                    // 关闭图像代理，释放资源
                    imageProxy.close()
                }
                .addOnFailureListener { e ->
                    // 处理识别失败的情况
                    LogUtils.data("addOnFailureListener")
                    // 关闭图像代理，释放资源
                    imageProxy.close()
                }
        } else {
            imageProxy.close()
        }
    }
    /**
     * Takes only input of at least 12 characters and checks two-character markers counted from the
     * end. If the two characters ending 6 before the end are "21", it returns the last 6
     * characters: "01234567"+"21"+"ABCDEF" gives "ABCDEF". Otherwise, if the two characters ending
     * 10 before the end are "21", it returns the last 10: "21ABCDEFGHIJ" gives "ABCDEFGHIJ".
     * Everything else gives "".
     */
    fun getSnString(input: String?): String {
        // 如果input不为null且长度大于等于12时继续处理
        LogUtils.data("input : " + input)
        if (input != null && input.length >= 12) {
            val length = input.length // 计算input的长度
            val substring11_12 = input.substring(length - 8, length - 6) // 获取倒数第8到倒数第7个字符
            val substring7_8 = input.substring(length - 12, length - 10) // 获取倒数第12到倒数第11个字符
            if ("21" == substring11_12) { // 检查substring11_12是否等于"21"
                val sn = input.substring(length - 6) // 获取后6个字符作为sn
                return sn.also { it }
            } else if ("21" == substring7_8) { // 检查substring7_8是否等于"21"
                val sn = input.substring(length - 10) // 获取后10个字符作为sn
                return sn.also { it }
            }
        }

        // 如果input为null、长度不足12或前缀不是"21"，返回空字符串
        return ""
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The provider is assigned only after the future completes, so it may still be
        // uninitialized if the view is destroyed first.
        if (::cameraProvider.isInitialized) cameraProvider.unbindAll()  // 解绑所有摄像头
        // Clearing the analyzer and closing the scanner stops frames from reaching processImage
        // after the view is gone.
        imageAnalysis?.clearAnalyzer()  // 清除图像分析器，防止内存泄漏
        barcodeScanner?.close()
        barcodeScanner = null
    }

}
