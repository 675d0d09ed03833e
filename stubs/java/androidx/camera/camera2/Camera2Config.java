// Stand-in for CameraX's default camera implementation (androidx.camera:camera-camera2, not in the build): the camera
// device is a host service this machine lacks, so this provider reports a device with no cameras. CameraX then
// initialises, and binding a camera fails as it does on a device without one. Found by CameraX through the
// MetadataHolderService meta-data in the manifest, under the class name camera-camera2 registers.
package androidx.camera.camera2;


import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class Camera2Config {

    private Camera2Config() {
    }

    /** The CameraXConfig of a device without cameras. */
    public static CameraXConfig defaultConfig() {
        // Each provider ignores the arguments CameraX passes it. The use case config factory is
        // UseCaseConfigFactory.EMPTY_INSTANCE, not a Camera2 one that supplies defaults per use
        // case.
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, limiter, timeout, config, calculator) -> new NoCameraFactory())
                .setDeviceSurfaceManagerProvider((context, cameraManager, cameraIds) -> new NoCameraSurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> UseCaseConfigFactory.EMPTY_INSTANCE)
                .build();
    }

    public static final class DefaultProvider implements CameraXConfig.Provider {
        @Override
        public CameraXConfig getCameraXConfig() {
            return defaultConfig();
        }
    }

    private static final class NoCameraFactory implements CameraFactory {
        private final CameraCoordinator coordinator = new NoCameraCoordinator();

        @Override
        public CameraInternal getCamera(String cameraId) throws CameraUnavailableException {
            throw new CameraUnavailableException(CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB);
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return Collections.emptySet();
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return coordinator;
        }

        @Override
        public Object getCameraManager() {
            // Null here, where camera-camera2's factory returns its camera manager.
            return null;
        }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return new Observable<List<CameraIdentifier>>() {
                @Override
                public ListenableFuture<List<CameraIdentifier>> fetchData() {
                    return Futures.immediateFuture(Collections.emptyList());
                }

                // The observer is dropped, so no change in the cameras present is ever reported,
                // while a real presence source notifies its observers.
                @Override
                public void addObserver(Executor executor, Observer<? super List<CameraIdentifier>> observer) {
                }

                @Override
                public void removeObserver(Observer<? super List<CameraIdentifier>> observer) {
                }
            };
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    private static final class NoCameraCoordinator implements CameraCoordinator {
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return Collections.emptyList();
        }

        @Override
        public List<CameraInfo> getActiveConcurrentCameraInfos() {
            return Collections.emptyList();
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<CameraInfo> cameraInfos) {
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int cameraOperatingMode) {
            mode = cameraOperatingMode;
        }

        @Override
        public void addListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void removeListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void shutdown() {
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    private static final class NoCameraSurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public androidx.camera.core.impl.SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId,
                int imageFormat, android.util.Size size, androidx.camera.core.impl.StreamUseCase streamUseCase) {
            throw new IllegalStateException("No camera " + cameraId);
        }

        @Override
        public androidx.camera.core.impl.SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode,
                String cameraId, List<androidx.camera.core.impl.AttachedSurfaceInfo> existingSurfaces,
                java.util.Map<androidx.camera.core.impl.UseCaseConfig<?>, List<android.util.Size>> newUseCaseConfigsSupportedSizeMap,
                boolean isPreviewStabilizationOn, boolean hasVideoCapture, boolean isFeatureComboInvocation,
                boolean findMaxSupportedFrameRate) {
            throw new IllegalStateException("No camera " + cameraId);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }
}
