package com.brabevex.android.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.JobIntentService

import com.brabevex.android.cia.CiaService
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.uploader.UploadManager
import com.brabevex.android.uploader.job.Status

import io.reactivex.Observable

import java.io.File

class DocumentUploadService(ciaService: CiaService) :
    JobIntentService() {

    // Android creates the service through this constructor.
    constructor() : this(LegacyApi.create(CiaService::class.java))

    // Built once the service has its context.
    private val uploadManager by lazy {
        UploadManager.builder()
        .withSimpleUploadDataStore(applicationContext)
        .withUploadService(DocumentUploadAPi.create(ciaService))
        .withUploadErrorAdapter(DocumentUploadErrorAdapter())
        .build()
    }

    companion object {
        /**
         * Queues an upload of the given image file with its metadata and mime type.
         *
         * @param context The context to pass.
         * @param imageFilePath [File] The file path to the image.
         * @param metaData The metadata sent along with the file.
         * @param jobId [Int] The id associated with the job.
         * @param mimeType The mime type of the file.
         */
        @JvmStatic
        fun uploadImage(
            context: Context,
            imageFilePath: File,
            metaData: HashMap<String, String>,
            jobId: Int,
            mimeType: String
        ) {
            val intent =
                Intent(context.applicationContext, DocumentUploadService::class.java)
            val bundle = Bundle()
            // These bundle keys must match the ones read back in onHandleWork.
            bundle.putInt("JOBID", jobId)
            bundle.putSerializable("FILE_PATH", imageFilePath)
            bundle.putSerializable("METADATA", metaData)
            bundle.putString("MIMETYPE", mimeType)
            intent.putExtras(bundle)

            enqueueWork(
                context, DocumentUploadService::class.java, jobId, intent
            )

        }
    }


    override fun onHandleWork(intent: Intent) {
            // Without extras, nothing is enqueued and the work ends silently.
            intent.extras?.let {
                val id = it.getInt("JOBID")
                // These casts throw if FILE_PATH or METADATA is missing or of another type.
                val imageFilePath = it.getSerializable("FILE_PATH") as File
                val metaData = it.getSerializable("METADATA") as HashMap<String, Any>
                val mimeType = it.getString("MIMETYPE")


                // The job and its queued status both use jobId as a string, so they carry the same
                // id.
                val job = com.brabevex.android.uploader.job.Job
                    .builder()
                    .setId(id.toString())
                    .setFilepath(imageFilePath.path)
                    .setMetadata(metaData)
                    .setStatus(Status.createQueued(id.toString()))

                // The job is built queued here; progress after this is reported through
                // uploadStatus().
                uploadManager.enqueue(job.build())
            }

    }

    /**
     * Returns an instance of rx java Observable that can be used to observe the status
     * of the submitted jobs.
     * @return Observable<Status> an instance of rx java Observable,
     */
     fun uploadStatus(): Observable<Status> {
        return uploadManager.status()
    }


}
